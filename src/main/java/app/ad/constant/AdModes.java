/*
 * Integer mode constants with values zero through two.
 */
package app.ad.constant;

public interface AdModes {

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
}
