/*
 * Requests a PAG rewarded ad for the slot's place id using a default request with no timeout set,
 * and reports the outcome to the reward loader. On success the SDK ad is wrapped in RewardedAd2
 * and given style, material, behaviour, zero eCPM, source tag and an empty request id. The wrapper
 * then goes to onResponseReady and then onLoaded.
 */
package com.evveza.sea.ad.mediation.rewarded;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.request.AdSlot;

public class RewardedAdLoader {

    public void loadAd(Context context, AdSlot adSlot, RewardLoader loader) {
        PAGRewardedAd.loadAd(adSlot.contentItem.adContent.placeId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Both callbacks fire on error, report first, then failure, so the loader sees
                // the same code, message and slot twice.
                loader.reportLoadError(code, message, adSlot);
                loader.onLoadFailed(code, message, adSlot);
            }

            @Override
            public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
                RewardedAd2 ad = new RewardedAd2(pagRewardedAd, adSlot);
                ad.setStyle(adSlot.contentItem.getHalfScreenStyle());
                ad.setMaterial(4);
                ad.setBehavior(0);
                ad.updateEcpm(0);
                ad.setCp("pangle");
                ad.setAdRequestId("");
                loader.onResponseReady(ad);
                // Success ends in onLoaded, not onShown; the ad is shown only later, when
                // setListener is called on the wrapper.
                loader.onLoaded(ad);
            }
        });
    }

}
