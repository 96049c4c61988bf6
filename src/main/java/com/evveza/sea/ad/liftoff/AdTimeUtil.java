/*
 * Provides a fixed twenty-minute cache lifetime, returned as 1,200,000 milliseconds.
 */
package com.evveza.sea.ad.liftoff;

public class AdTimeUtil {

    public static long getCacheDurationMillis() {
        return 20 * 60 * 1000L;
    }
}
