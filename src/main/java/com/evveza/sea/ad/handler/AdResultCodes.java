/*
 * Two integer result codes: zero for OK, one for fail.
 */
package com.evveza.sea.ad.handler;

public interface AdResultCodes {

    int RESULT_OK = 0;
    int RESULT_FAIL = 1;
}
