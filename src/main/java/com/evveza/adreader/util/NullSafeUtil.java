package com.evveza.adreader.util;

/**
 * Reads a boxed or text number as an int; null or a value that is not a number gives 0. A null
 * text reads as "".
 */
public class NullSafeUtil {

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
