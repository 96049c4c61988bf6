/*
 * Base ad callbacks: an error with a code and message, load with its container, click, and show.
 */
package com.evveza.sea.ad.view.listener;

import com.evveza.sea.ad.core.response.AdContainer;

public interface AdListener {

    void onError(int code, String message);

    void onAdLoaded(AdContainer container);

    void onAdClick();

    void onAdShow();

}
