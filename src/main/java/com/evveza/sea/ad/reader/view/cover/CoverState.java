/*
 * Int state constants where -1 means none and 1 to 3 name three states.
 */
package com.evveza.sea.ad.reader.view.cover;

public interface CoverState {

    int STATE_NONE = -1;
    int STATE_A = 1;
    int STATE_B = 2;
    int STATE_C = 3;
}
