package com.evveza.adreader.util;

/**
 * Null-tolerant conversions for values read from maps and beans.
 */
public final class NullSafeUtil {

    private NullSafeUtil() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /** A null value or one that is not a whole number gives 0. */
    public static int toInt(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
