/*
 * Integer action codes for none, open, close and download.
 */
package com.evveza.sea.ad.constants2;

public interface AdActionCodes {

    int ACTION_NONE = 0;
    int ACTION_OPEN = 1;
    int ACTION_CLOSE = 2;
    int ACTION_DOWNLOAD = 3;
}
