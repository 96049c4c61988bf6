package com.evveza.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtils {

    /** The time in millis as text in pattern, e.g. "HH:mm" gives "09:05". */
    public static String dateConvert(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }
}
