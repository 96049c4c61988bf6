/*
 * Overrides onAdError only to call super; the RewardLoader is forwarded to the set loader or given
 * the no-access report.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;
import com.evveza.sea.ad.reward.RewardLoader;

public class SplashAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdError(Context context, AdSlot adSlot, RewardLoader rewardLoader) {
        super.onAdError(context, adSlot, rewardLoader);
    }
}
