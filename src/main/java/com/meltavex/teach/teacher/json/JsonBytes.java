package com.meltavex.teach.teacher.json;

import android.util.Base64;

/**
 * Raw bytes put into a JsonObject (the upload body of a request). JSON has no byte type, so the
 * JSON text holds them as a Base64 string; parsing gives that string back, not bytes.
 */
class JsonBytes extends JsonValue {
    final byte[] value;

    JsonBytes(byte[] value) {
        this.value = value;
    }

    @Override
    void appendTo(StringBuilder sb) {
        appendQuoted(sb, Base64.encodeToString(value, Base64.NO_WRAP));
    }
}
