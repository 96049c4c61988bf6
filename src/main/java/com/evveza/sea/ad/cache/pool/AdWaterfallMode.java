/*
 * Two integer constants that name a forward and a backward waterfall mode.
 */
package com.evveza.sea.ad.cache.pool;

public interface AdWaterfallMode {
    int MODE_FORWARD = 1;
    int MODE_BACKWARD = 2;
}
