/*
 * Listener for closable reward ads, passing the close flags, and the context and slot when a
 * reward is granted.
 */
package com.evveza.sea.ad.view.close;

import android.content.Context;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.listener.AdListener;

public interface CloseRewardAdListener extends AdListener {

    void onAdClose(boolean isInsert, boolean countDownLoad);

    void onReward(Context context, AdSlot slot);
}
