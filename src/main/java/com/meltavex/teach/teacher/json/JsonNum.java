package com.meltavex.teach.teacher.json;

/**
 * A JSON number, kept as a long when it was written without fraction or exponent (and fits),
 * otherwise as a double.
 */
public class JsonNum extends JsonValue {
    private final long longValue;
    private final double doubleValue;
    private final boolean isDouble;

    JsonNum(long value) {
        this.longValue = value;
        this.doubleValue = value;
        this.isDouble = false;
    }

    JsonNum(double value) {
        this.longValue = (long) value;
        this.doubleValue = value;
        this.isDouble = true;
    }

    /**
     * A double is cut toward zero.
     */
    long longValue() {
        return longValue;
    }

    double doubleValue() {
        return doubleValue;
    }

    /**
     * The number as text: "123" for whole numbers read or put as long, Double.toString for the rest
     * (e.g. "12.5", "3.0").
     */
    @Override
    public String toString() {
        return isDouble ? Double.toString(doubleValue) : Long.toString(longValue);
    }

    /**
     * NaN and infinities have no JSON form and are written as null.
     */
    @Override
    void appendTo(StringBuilder sb) {
        if (isDouble && (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue))) {
            sb.append("null");
        } else {
            sb.append(toString());
        }
    }
}
