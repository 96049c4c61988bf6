/*
 * Callback for the coin flow, adding coin-reward and ad-close notifications.
 */
package com.evveza.sea.ad.floating;

import com.evveza.sea.ad.view.listener.AdListener;

public interface FloatCoinCallback extends AdListener {

    void onCoinRewarded();

    void onAdClose();
}
