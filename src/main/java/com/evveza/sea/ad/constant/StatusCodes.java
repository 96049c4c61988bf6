/*
 * Load status codes numbered 0 to 4, running from idle through loading, loaded and showing to
 * destroyed.
 */
package com.evveza.sea.ad.constant;

public interface StatusCodes {
    int STATUS_IDLE = 0;
    int STATUS_LOADING = 1;
    int STATUS_LOADED = 2;
    int STATUS_SHOWING = 3;
    int STATUS_DESTROYED = 4;
}
