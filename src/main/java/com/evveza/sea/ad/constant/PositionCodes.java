/*
 * Integer codes for an ad's position: start, middle, end and other, spaced two apart.
 */
package com.evveza.sea.ad.constant;

public interface PositionCodes {
    int POSITION_START = 0;
    int POSITION_MIDDLE = 2;
    int POSITION_END = 4;
    int POSITION_OTHER = 6;
}
