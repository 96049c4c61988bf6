package com.evveza.sea.ad.handler;

import com.evveza.sea.ad.core.response.AdContainer;

/**
 * Marks every response it receives as successful, whatever the response holds.
 */
public class AdResponseHandler {

    /**
     * The result code is the error code of the ad's state. Expects a non-null response, otherwise
     * this throws a NullPointerException.
     */
    public void handleResponse(AdContainer response) {
        response.getInfo().getAdState().errorCode = AdResultCodes.RESULT_OK;
    }

}
