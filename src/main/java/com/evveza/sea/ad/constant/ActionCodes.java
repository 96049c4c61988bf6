/*
 * Integer codes for ad actions: none, click, show, close, reward and an extra code.
 */
package com.evveza.sea.ad.constant;

public interface ActionCodes {
    int ACTION_NONE = 0;
    int ACTION_CLICK = 1;
    int ACTION_SHOW = 2;
    int ACTION_CLOSE = 3;
    int ACTION_REWARD = 4;
    int ACTION_EXTRA = 101;
}
