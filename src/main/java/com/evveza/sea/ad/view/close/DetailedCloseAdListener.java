/*
 * Narrows CloseRewardAdListener by giving onAdClose an empty default. Implementers must still
 * supply the show, load, click, reward and error callbacks.
 */
package com.evveza.sea.ad.view.close;

import androidx.annotation.CallSuper;

import com.evveza.sea.ad.core.response.AdContainer;

public interface DetailedCloseAdListener extends CloseRewardAdListener {

    @Override
    void onAdShow();

    @Override
    void onAdLoaded(AdContainer container);

    @Override
    void onAdClick();

    @Override
    @CallSuper
    default void onAdClose(boolean isInsert, boolean countDownLoad) {
    }

}
