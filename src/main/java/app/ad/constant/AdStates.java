/*
 * Integer state constants with values zero through four.
 */
package app.ad.constant;

public interface AdStates {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
}
