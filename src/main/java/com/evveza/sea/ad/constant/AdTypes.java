/*
 * Integer codes for ad formats, from splash and banner through patch and extra, with 0 for an
 * unknown type. The values sit in two ranges, 10 to 17 and 60 to 70, so a new type must not reuse
 * a number in either range.
 */
package com.evveza.sea.ad.constant;

public interface AdTypes {
    int TYPE_SPLASH = 10;
    int TYPE_BANNER = 11;
    int TYPE_INTERSTITIAL = 12;
    int TYPE_NATIVE = 13;
    int TYPE_REWARD = 14;
    int TYPE_FULLSCREEN = 15;
    int TYPE_DRAW = 16;
    int TYPE_FEED = 17;
    int TYPE_DOWNLOAD = 60;
    int TYPE_VIDEO = 61;
    int TYPE_AUDIO = 62;
    int TYPE_TEMPLATE = 63;
    int TYPE_EXPRESS = 64;
    int TYPE_CUSTOM = 65;
    int TYPE_MIXED = 66;
    int TYPE_OTHER = 67;
    int TYPE_PATCH = 68;
    int TYPE_EXTRA = 69;
    int TYPE_LAST = 70;
    int TYPE_UNKNOWN = 0;
}
