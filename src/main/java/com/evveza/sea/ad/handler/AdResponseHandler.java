package com.evveza.sea.ad.handler;

import com.evveza.sea.ad.core.response.AdContainer;

/**
 * Marks every response it receives as successful, whatever the response holds.
 */
public class AdResponseHandler {

    /**
     * Expects a non-null response whose getAdResult() is non-null, otherwise this throws a
     * NullPointerException.
     */
    public void handleResponse(AdContainer response) {
        response.getAdResult().setResultCode(AdResultCodes.RESULT_OK);
    }

}
