/*
 * Supplies a fixed default timeout of 20 × 60 × 1000 = 1,200,000.
 */
package com.evveza.sea.ad.pangle;

public class AdConfig {
    public static long getDefaultTimeout() {
        return 20 * 60 * 1000;
    }


}
