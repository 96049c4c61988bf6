/*
 * Two integer format codes, one and two, as interface constants.
 */
package com.evveza.sea.ad.constants2;

public interface AdTypeCodes {

    int FORMAT_ONE = 1;
    int FORMAT_TWO = 2;
}
