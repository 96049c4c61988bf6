/*
 * Integer kind codes for none, banner, splash and feed; nonzero values start at four.
 */
package com.evveza.sea.ad.constants2;

public interface AdShowCodes {

    int KIND_NONE = 0;
    int KIND_BANNER = 4;
    int KIND_SPLASH = 5;
    int KIND_FEED = 6;
}
