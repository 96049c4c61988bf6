/*
 * Listener pay calls after a successful status, echoing pay's two flags.
 */
package com.evveza.adreader.service.pay;

public interface PayCallback {
    void onPayFinished(boolean isFromPage, boolean isAutoPay);

}
