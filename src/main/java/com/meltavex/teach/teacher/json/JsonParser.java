package com.meltavex.teach.teacher.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/**
 * Reads JSON text into JsonValues with the platform's org.json reader: objects, arrays, strings,
 * numbers (long when whole and in range, double otherwise), true, false and null.
 */
public class JsonParser {

    private JsonParser() {
    }

    /**
     * Returns the value the text holds, or null when the text is null, empty, not valid JSON or
     * the literal null. Whitespace and NUL characters around the value are skipped (cache files
     * are read into a buffer one byte longer than the file).
     */
    public static JsonValue parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONTokener tokener = new JSONTokener(text.trim());
            Object value = tokener.nextValue();
            // Anything after the value but the end makes the text invalid.
            return tokener.nextClean() == '\0' ? convert(value) : null;
        } catch (JSONException e) {
            return null;
        } catch (StackOverflowError e) {
            return null;
        }
    }

    /**
     * A JSON null member keeps its key, mapped to null.
     */
    private static JsonValue convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            JsonObject object = new JsonObject();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                object.putParsed(key, convert(json.get(key)));
            }
            return object;
        }
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            JsonArray array = new JsonArray();
            for (int i = 0; i < json.length(); i++) {
                array.add(convert(json.get(i)));
            }
            return array;
        }
        if (value instanceof String) {
            return new JsonString((String) value);
        }
        if (value instanceof Boolean) {
            return JsonBool.valueOf((Boolean) value);
        }
        if (value instanceof Double) {
            return new JsonNum((Double) value);
        }
        if (value instanceof Number) {
            return new JsonNum(((Number) value).longValue());
        }
        return null;
    }
}
