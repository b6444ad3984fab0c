/*
 * Two shared instances stand for JSON true and false; valueOf picks one of them, and appendTo
 * writes the matching literal.
 */
package com.meltavex.teach.teacher.json;

/**
 * A JSON true or false.
 */
class JsonBool extends JsonValue {
    static final JsonBool TRUE = new JsonBool(true);
    static final JsonBool FALSE = new JsonBool(false);

    final boolean value;

    private JsonBool(boolean value) {
        this.value = value;
    }

    static JsonBool valueOf(boolean value) {
        return value ? TRUE : FALSE;
    }

    /**
     * Deserialization maps each new copy back onto TRUE or FALSE.
     */
    private Object readResolve() {
        return valueOf(value);
    }

    @Override
    void appendTo(StringBuilder sb) {
        sb.append(value ? "true" : "false");
    }
}
