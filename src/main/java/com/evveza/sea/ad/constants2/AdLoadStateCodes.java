/*
 * Three separate groups of integer constants (codes, modes, levels) whose values overlap across
 * groups.
 */
package com.evveza.sea.ad.constants2;

public interface AdLoadStateCodes {

    int CODE_DEFAULT = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;

    int MODE_ONE = 1;
    int MODE_TWO = 2;

    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
}
