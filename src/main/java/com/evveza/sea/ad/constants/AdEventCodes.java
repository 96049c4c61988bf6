/*
 * Holds integer ad event codes in two series, 51 to 667 and 1 to 50, plus a red color value placed
 * between them. No two constants share a value, so a code maps back to one name.
 */
package com.evveza.sea.ad.constants;

public interface AdEventCodes {
    int CODE_A = 51;
    int CODE_B = 54;
    int CODE_C = 55;
    int CODE_D = 56;
    int CODE_E = 57;
    int CODE_F = 58;
    int CODE_G = 59;
    int CODE_H = 61;
    int CODE_I = 62;
    int CODE_J = 63;
    int CODE_K = 64;
    int CODE_L = 65;
    int CODE_M = 66;
    int CODE_N = 665;
    int CODE_O = 666;
    int CODE_P = 667;

    int CODE_SMALL_A = 1;
    int COLOR_RED = 0x00FF0000;
    int CODE_SMALL_B = 3;
    int CODE_SMALL_C = 5;
    int CODE_SMALL_D = 11;
    int CODE_SMALL_E = 14;
    int CODE_SMALL_F = 15;
    int CODE_SMALL_G = 18;
    int CODE_SMALL_H = 19;
    int CODE_SMALL_I = 20;
    int CODE_SMALL_J = 21;
    int CODE_SMALL_K = 22;
    int CODE_SMALL_L = 23;
    int CODE_SMALL_M = 24;
    int CODE_SMALL_N = 25;
    int CODE_SMALL_O = 29;
    int CODE_SMALL_P = 30;
    int CODE_SMALL_Q = 32;
    int CODE_SMALL_R = 41;
    int CODE_SMALL_S = 42;
    int CODE_SMALL_T = 43;
    int CODE_SMALL_U = 44;
    int CODE_SMALL_V = 45;
    int CODE_SMALL_W = 47;
    int CODE_SMALL_X = 48;
    int CODE_SMALL_Y = 49;
    int CODE_SMALL_Z = 50;
}
