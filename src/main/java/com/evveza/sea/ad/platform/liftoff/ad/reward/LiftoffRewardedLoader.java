/*
 * Loads one Vungle SDK rewarded ad with a default AdConfig for the slot's placement id and hands
 * it to a RewardLoader. On success the listener builds a LiftoffRewardedAd with the half-screen
 * style and fixed metadata, then calls onResponseReady before onLoaded. The shared rewardedAd
 * field links later SDK callbacks to that wrapper: an impression becomes onShow, a click becomes
 * onClicked, and onAdRewarded becomes notifyReward. Start, end, play failure and leaving the app
 * are ignored.
 */
package com.evveza.sea.ad.platform.liftoff.ad.reward;

import android.content.Context;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.request.AdSlot;

public class LiftoffRewardedLoader {
    /**
     * Null until a load succeeds; every callback that uses it checks for null first, so events
     * that come before a successful load are dropped.
     */
    LiftoffRewardedAd rewardedAd;

    public void load(Context context, AdSlot adSlot, RewardLoader rewardLoader){
        RewardedAd rewarded = new RewardedAd(context, adSlot.contentItem.adContent.placeId, new AdConfig());
        rewarded.setAdListener(new RewardedAdListener() {
            @Override
            public void onAdLoaded(BaseAd baseAd) {
                rewardedAd = new LiftoffRewardedAd(rewarded, adSlot);

                rewardedAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                rewardedAd.setMaterial(4);
                rewardedAd.setBehavior(0);
                rewardedAd.updateEcpm(0);
                rewardedAd.setCp("liftoff");
                rewardedAd.setAdRequestId("");

                rewardLoader.onResponseReady(rewardedAd);
                // onResponseReady runs before onLoaded, so the loader sees the response before it
                // is told the load finished.
                rewardLoader.onLoaded(rewardedAd);
            }

            @Override
            public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
                // A failed load calls reportLoadError then onLoadFailed with the SDK error code
                // and message.
                rewardLoader.reportLoadError(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
                rewardLoader.onLoadFailed(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
            }

            @Override
            public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
            }

            @Override
            public void onAdStart(BaseAd baseAd) {

            }

            @Override
            public void onAdImpression(BaseAd baseAd) {
                if (rewardedAd != null) {
                    rewardedAd.onShow();
                }
            }

            @Override
            public void onAdEnd(BaseAd baseAd) {

            }

            @Override
            public void onAdClicked(BaseAd baseAd) {
                if (rewardedAd != null) {
                    rewardedAd.onClicked();
                }
            }

            @Override
            public void onAdLeftApplication(BaseAd baseAd) {

            }

            @Override
            public void onAdRewarded(BaseAd baseAd) {
                if (null != rewardedAd) {
                    // The reward is passed on without any price or amount, because notifyReward
                    // takes no arguments.
                    rewardedAd.notifyReward();
                }
            }
        });

        rewarded.load(null);
    }
}
