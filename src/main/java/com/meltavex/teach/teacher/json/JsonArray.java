package com.meltavex.teach.teacher.json;

import java.util.ArrayList;

/**
 * A JSON array. Elements are JsonValues; a JSON null element is held as null.
 */
public class JsonArray extends JsonValue {
    private final ArrayList<JsonValue> values = new ArrayList<JsonValue>();

    public JsonArray() {
    }

    /**
     * Returns an array whose one element is the parsed array (its callers read the list as
     * get(0)), or null when the text is not valid JSON or is not an array.
     */
    public static JsonArray parse(String text) {
        JsonValue value = JsonParser.parse(text);
        if (!(value instanceof JsonArray)) {
            return null;
        }
        JsonArray outer = new JsonArray();
        outer.add(value);
        return outer;
    }

    public int size() {
        return values.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0..size()-1.
     */
    public JsonValue get(int index) {
        return values.get(index);
    }

    public void add(JsonValue value) {
        values.add(value);
    }

    /**
     * Copies the elements into array from index 0, as many as both hold. An element whose type the
     * array cannot store (a JsonString into a JsonObject[]) throws ArrayStoreException.
     */
    public void copyTo(JsonValue[] array) {
        int count = Math.min(array.length, values.size());
        for (int i = 0; i < count; i++) {
            array[i] = values.get(i);
        }
    }

    @Override
    void appendTo(StringBuilder sb) {
        sb.append('[');
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            appendValue(sb, values.get(i));
        }
        sb.append(']');
    }
}
