/*
 * Adds screen kind constants three to six to the waterfall mode constants it inherits.
 */
package com.evveza.sea.ad.pool;

import com.evveza.sea.ad.cache.pool.AdWaterfallMode;

/**
 * 屏幕状态
 */
public interface ScreenStatus extends AdWaterfallMode {

    int KIND_THREE = 3;

    int KIND_FOUR = 4;
    int KIND_FIVE = 5;
    int KIND_SIX = 6;
}
