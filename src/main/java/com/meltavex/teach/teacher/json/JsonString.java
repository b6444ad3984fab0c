package com.meltavex.teach.teacher.json;

/**
 * A JSON string value.
 */
public class JsonString extends JsonValue {
    private final String value;

    JsonString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The text itself, without quotes or escapes.
     */
    @Override
    public String toString() {
        return value;
    }

    @Override
    void appendTo(StringBuilder sb) {
        appendQuoted(sb, value);
    }
}
