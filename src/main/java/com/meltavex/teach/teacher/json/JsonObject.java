package com.meltavex.teach.teacher.json;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object; keys keep the order they were put or parsed in. A JSON null member is held as a
 * key mapped to null.
 *
 * Typed getters never throw for a missing key: getString, getJsonObject, getJsonArray, getValue
 * and getBytes give null, getNum and getDouble give 0 (or the default passed), getBool false.
 * getString, getJsonObject and getJsonArray also give null when the member has another type.
 * getNum and getDouble read only numbers: a member of another type (e.g. the text "12") throws
 * ClassCastException, so callers that accept numbers written as text catch it and read the
 * text with getString.
 */
public class JsonObject extends JsonValue {
    private final LinkedHashMap<String, JsonValue> map = new LinkedHashMap<String, JsonValue>();

    public JsonObject() {
    }

    /**
     * Returns null when the text is not valid JSON or is not an object.
     */
    public static JsonObject parse(String text) {
        JsonValue value = JsonParser.parse(text);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public int size() {
        return map.size();
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    /**
     * Keys in insertion order.
     */
    public String[] keys() {
        return map.keySet().toArray(new String[map.size()]);
    }

    public void put(String key, long value) {
        map.put(key, new JsonNum(value));
    }

    public void put(String key, double value) {
        map.put(key, new JsonNum(value));
    }

    public void put(String key, boolean value) {
        map.put(key, JsonBool.valueOf(value));
    }

    /**
     * A null value removes the key, so no parameter is sent for it.
     */
    public void put(String key, String value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, new JsonString(value));
        }
    }

    /**
     * Bytes are read back with getBytes; a null value removes the key.
     */
    public void put(String key, byte[] value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, new JsonBytes(value));
        }
    }

    /**
     * Puts any JsonValue (object, array, string, number); a null value removes the key.
     */
    public void putObject(String key, JsonValue value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /**
     * Used by JsonParser: unlike putObject, keeps a JSON null member as its key mapped to null.
     */
    void putParsed(String key, JsonValue value) {
        map.put(key, value);
    }

    /**
     * The member as it is, or null when the key is missing or maps to JSON null.
     */
    public JsonValue getValue(String key) {
        return map.get(key);
    }

    public String getString(String key) {
        JsonValue value = map.get(key);
        return value instanceof JsonString ? ((JsonString) value).getValue() : null;
    }

    /**
     * defaultValue when the key is missing or its member is not a string.
     */
    public String getString(String key, String defaultValue) {
        JsonValue value = map.get(key);
        return value instanceof JsonString ? ((JsonString) value).getValue() : defaultValue;
    }

    public long getNum(String key) {
        return getNum(key, 0L);
    }

    /**
     * defaultValue when the key is missing or null. A fractional number is cut toward zero.
     */
    public long getNum(String key, long defaultValue) {
        JsonValue value = map.get(key);
        if (value == null) {
            return defaultValue;
        }
        return ((JsonNum) value).longValue();
    }

    public double getDouble(String key) {
        JsonValue value = map.get(key);
        if (value == null) {
            return 0;
        }
        return ((JsonNum) value).doubleValue();
    }

    /**
     * true for JSON true and for a non-zero number; false otherwise, also for a missing key.
     */
    public boolean getBool(String key) {
        JsonValue value = map.get(key);
        if (value instanceof JsonBool) {
            return ((JsonBool) value).value;
        }
        if (value instanceof JsonNum) {
            return ((JsonNum) value).doubleValue() != 0;
        }
        return false;
    }

    public JsonObject getJsonObject(String key) {
        JsonValue value = map.get(key);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonArray getJsonArray(String key) {
        JsonValue value = map.get(key);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    /**
     * The bytes put with put(String, byte[]); null for a missing key or any other member.
     */
    public byte[] getBytes(String key) {
        JsonValue value = map.get(key);
        return value instanceof JsonBytes ? ((JsonBytes) value).value : null;
    }

    @Override
    void appendTo(StringBuilder sb) {
        sb.append('{');
        boolean first = true;
        for (Map.Entry<String, JsonValue> entry : map.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            appendQuoted(sb, entry.getKey());
            sb.append(':');
            appendValue(sb, entry.getValue());
        }
        sb.append('}');
    }
}
