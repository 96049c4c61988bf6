/*
 * Interface holding four int position constants numbered 0 through 3.
 */
package com.evveza.sea.ad.reader.view;

public interface TipPosition {
    int POSITION_A = 0;
    int POSITION_B = 1;
    int POSITION_C = 2;
    int POSITION_D = 3;
}
