/*
 * Three ad type constants, numbered 1 to 3.
 */
package com.evveza.sea.ad.constants;

public interface AdTypes {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
}
