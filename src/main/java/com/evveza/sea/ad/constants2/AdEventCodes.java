/*
 * Integer phase codes, in order: idle, loading, shown, clicked, closed.
 */
package com.evveza.sea.ad.constants2;

public interface AdEventCodes {

    int PHASE_IDLE = 0;
    int PHASE_LOADING = 1;
    int PHASE_SHOWN = 2;
    int PHASE_CLICKED = 3;
    int PHASE_CLOSED = 4;
}
