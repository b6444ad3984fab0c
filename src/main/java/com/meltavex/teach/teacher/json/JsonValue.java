package com.meltavex.teach.teacher.json;

import java.io.Serializable;

/**
 * Base of the parsed JSON tree: JsonObject, JsonArray, JsonString and JsonNum (plus the
 * package's own boolean and byte values). Serializable so models that keep a JsonObject can go
 * into a Bundle.
 */
public abstract class JsonValue implements Serializable {

    JsonValue() {
    }

    /**
     * The value as JSON text, e.g. {"a":1,"b":["x"]}.
     */
    public String toJsonString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    /**
     * Plain text of the value: strings without quotes, numbers and booleans as written, objects
     * and arrays as JSON text. Request parameters are built from it.
     */
    @Override
    public String toString() {
        return toJsonString();
    }

    abstract void appendTo(StringBuilder sb);

    static void appendValue(StringBuilder sb, JsonValue value) {
        if (value == null) {
            sb.append("null");
        } else {
            value.appendTo(sb);
        }
    }

    /**
     * Writes s as a quoted JSON string. Quotes, backslashes and control characters are escaped;
     * other characters are written as they are.
     */
    static void appendQuoted(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        sb.append('"');
    }
}
