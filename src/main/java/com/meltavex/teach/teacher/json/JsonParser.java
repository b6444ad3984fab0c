package com.meltavex.teach.teacher.json;

/**
 * Reads JSON text into JsonValues: objects, arrays, strings (with all escapes, \\uXXXX included),
 * numbers (long when whole and in range, double otherwise), true, false and null.
 */
public class JsonParser {
    private final String text;
    private int pos;

    private JsonParser(String text) {
        this.text = text;
        this.pos = 0;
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
        JsonParser parser = new JsonParser(text);
        try {
            parser.skipSpace();
            if (parser.pos < text.length() && text.charAt(parser.pos) == '\uFEFF') {
                parser.pos++;
                parser.skipSpace();
            }
            JsonValue value = parser.readValue();
            parser.skipSpace();
            if (parser.pos != text.length()) {
                return null;
            }
            return value;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (StackOverflowError e) {
            return null;
        }
    }

    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException(what + " at " + pos);
    }

    private void skipSpace() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\0') {
                pos++;
            } else {
                break;
            }
        }
    }

    private JsonValue readValue() {
        if (pos >= text.length()) {
            throw error("value expected");
        }
        char c = text.charAt(pos);
        switch (c) {
            case '{':
                return readObject();
            case '[':
                return readArray();
            case '"':
                return new JsonString(readString());
            case 't':
                readWord("true");
                return JsonBool.TRUE;
            case 'f':
                readWord("false");
                return JsonBool.FALSE;
            case 'n':
                readWord("null");
                return null;
            default:
                if (c == '-' || (c >= '0' && c <= '9')) {
                    return readNumber();
                }
                throw error("unexpected '" + c + "'");
        }
    }

    private void readWord(String word) {
        if (!text.startsWith(word, pos)) {
            throw error(word + " expected");
        }
        pos += word.length();
    }

    private JsonObject readObject() {
        JsonObject object = new JsonObject();
        pos++; // {
        skipSpace();
        if (pos < text.length() && text.charAt(pos) == '}') {
            pos++;
            return object;
        }
        while (true) {
            skipSpace();
            if (pos >= text.length() || text.charAt(pos) != '"') {
                throw error("key expected");
            }
            String key = readString();
            skipSpace();
            if (pos >= text.length() || text.charAt(pos) != ':') {
                throw error("':' expected");
            }
            pos++;
            skipSpace();
            JsonValue value = readValue();
            // putObject drops nulls; a JSON null member keeps its key.
            object.putParsed(key, value);
            skipSpace();
            if (pos >= text.length()) {
                throw error("'}' expected");
            }
            char c = text.charAt(pos++);
            if (c == '}') {
                return object;
            }
            if (c != ',') {
                throw error("',' or '}' expected");
            }
        }
    }

    private JsonArray readArray() {
        JsonArray array = new JsonArray();
        pos++; // [
        skipSpace();
        if (pos < text.length() && text.charAt(pos) == ']') {
            pos++;
            return array;
        }
        while (true) {
            skipSpace();
            array.add(readValue());
            skipSpace();
            if (pos >= text.length()) {
                throw error("']' expected");
            }
            char c = text.charAt(pos++);
            if (c == ']') {
                return array;
            }
            if (c != ',') {
                throw error("',' or ']' expected");
            }
        }
    }

    private String readString() {
        pos++; // opening quote
        StringBuilder sb = null;
        int start = pos;
        while (true) {
            if (pos >= text.length()) {
                throw error("unterminated string");
            }
            char c = text.charAt(pos);
            if (c == '"') {
                String s = sb == null ? text.substring(start, pos) : sb.append(text, start, pos).toString();
                pos++;
                return s;
            }
            if (c == '\\') {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(text, start, pos);
                pos++;
                if (pos >= text.length()) {
                    throw error("unterminated escape");
                }
                char e = text.charAt(pos++);
                switch (e) {
                    case '"':
                    case '\\':
                    case '/':
                        sb.append(e);
                        break;
                    case 'b':
                        sb.append('\b');
                        break;
                    case 'f':
                        sb.append('\f');
                        break;
                    case 'n':
                        sb.append('\n');
                        break;
                    case 'r':
                        sb.append('\r');
                        break;
                    case 't':
                        sb.append('\t');
                        break;
                    case 'u':
                        if (pos + 4 > text.length()) {
                            throw error("bad \\u escape");
                        }
                        int code = 0;
                        for (int i = 0; i < 4; i++) {
                            int d = Character.digit(text.charAt(pos + i), 16);
                            if (d < 0) {
                                throw error("bad \\u escape");
                            }
                            code = (code << 4) | d;
                        }
                        pos += 4;
                        sb.append((char) code);
                        break;
                    default:
                        throw error("bad escape");
                }
                start = pos;
            } else if (c < 0x20) {
                throw error("control character in string");
            } else {
                pos++;
            }
        }
    }

    private JsonNum readNumber() {
        int start = pos;
        boolean isDouble = false;
        if (text.charAt(pos) == '-') {
            pos++;
        }
        if (pos < text.length() && text.charAt(pos) == '0') {
            pos++;
        } else if (!readDigits()) {
            throw error("digit expected");
        }
        if (pos < text.length() && text.charAt(pos) == '.') {
            isDouble = true;
            pos++;
            if (!readDigits()) {
                throw error("digit expected");
            }
        }
        if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
            isDouble = true;
            pos++;
            if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                pos++;
            }
            if (!readDigits()) {
                throw error("digit expected");
            }
        }
        String number = text.substring(start, pos);
        if (!isDouble) {
            try {
                return new JsonNum(Long.parseLong(number));
            } catch (NumberFormatException e) {
                // Whole numbers past the long range are kept as double.
            }
        }
        return new JsonNum(Double.parseDouble(number));
    }

    private boolean readDigits() {
        int start = pos;
        while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
            pos++;
        }
        return pos > start;
    }
}
