/*
 * Requests an AdMob rewarded interstitial for the slot's placeId and, on success, builds an
 * AdMobRewardedInterstitialAd for the RewardLoader. The wrapper gets the same fixed defaults as
 * the other AdMob loaders plus the placement and source read from the response. It is passed to
 * onResponseReady and then onLoaded, and afterwards receives real eCPM updates from AdMob paid
 * events. Failures reach the loader with AdMob's code and message.
 */
package com.evveza.sea.ad.admob.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.admob.AdResponseHelper;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.RewardLoader;

public class AdMobRewardedInterstitialLoader {
    private static final String logTag = "AdMobInsertReward";

    public void loadAd(Context context, AdSlot adSlot, RewardLoader loader) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(context, adSlot.contentItem.adContent.placeId, adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        // The SDK's own onAdLoaded runs before the wrapper is built.
                        super.onAdLoaded(ad);
                        AdMobRewardedInterstitialAd admobAd = new AdMobRewardedInterstitialAd(ad, adSlot);
                        admobAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                        admobAd.setMaterial(4);
                        admobAd.setBehavior(0);
                        admobAd.updateEcpm(0);
                        admobAd.setAdRequestId("");
                        admobAd.setCp("admob");
                        // Placement and source are taken from the loaded ad's response info, not
                        // from adSlot.
                        admobAd.getInfo().getAdState().adKey = AdResponseHelper.getPlacementId(ad.getResponseInfo());
                        admobAd.getInfo().getAdState().channel = AdResponseHelper.getSource(ad.getResponseInfo());
                        // onResponseReady is called before onLoaded, and both receive the same
                        // wrapper instance.
                        loader.onResponseReady(admobAd);
                        loader.onLoaded(admobAd);
                        ad.setOnPaidEventListener(adValue -> {
                            // Micros are divided by 10 and rounded, so 2500 micros gives 250.
                            // Values that round to 0, such as 4 micros, leave the stored real eCPM
                            // unchanged.
                            int realEcpm = Math.round(adValue.getValueMicros() / 10F);
                            YYLog.logD(logTag, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);
                            if (realEcpm > 0) {
                                admobAd.setRealEcpm(realEcpm);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Logged before the loader is told, so the message appears even if a
                        // loader hook throws.
                        YYLog.logD(logTag, "onAdFailedToLoad" + loadAdError.getMessage());
                        // Failure is reported to both reportLoadError and onLoadFailed, in that
                        // order, with the same code and message.
                        loader.reportLoadError(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
                        loader.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
                    }

                });
    }

}
