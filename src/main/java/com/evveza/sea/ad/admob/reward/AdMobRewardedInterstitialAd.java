/*
 * Wraps a loaded AdMob rewarded interstitial as a RewardAdObject, following the same show path as
 * the plain rewarded wrapper. setListener stores the listener through the base class, attaches a
 * full-screen callback, and then shows the ad with a reward callback that goes through
 * handleReward. Dismissal, show failure, delayed impression and reward map to onAdClose,
 * notifyError, onShow and notifyReward. Each overridden callback calls the SDK super method first,
 * and most other overrides are empty or return constants.
 */
package com.evveza.sea.ad.admob.reward;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.RewardAdObject;
import com.evveza.sea.ad.reward.RewardListener;
import com.evveza.sea.ad.report.bid.BidResult;

public class AdMobRewardedInterstitialAd extends RewardAdObject<RewardedInterstitialAd> {
    public static final String logTag = "AdMobInsertRewardObj";

    public AdMobRewardedInterstitialAd(RewardedInterstitialAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void setListener(Activity activity, RewardListener listener) {
        super.setListener(activity, listener);

        nativeAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            private void reportImpression() {
                YYLog.logD(logTag, "Insert Reward Ad was Shown.");
                YYLog.logD("AdMobInsertReward", "onAdImpression report realEcpm: " + getRealEcpm());
                onShow();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The base close handling runs before the dismissal is logged.
                onAdClose();
                YYLog.logD(logTag, "Insert Reward Ad was Dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // A show failure is passed on through notifyError so the listener still gets a result.
                super.onAdFailedToShowFullScreenContent(adError);
                notifyError(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // As in the other wrappers, onShow is delayed 150 ms after the shown event on the
                // shared weak handler and is not tied to onAdImpression.
                YYHandler.getInstance().weakHandler.postDelayed(() -> {
                    reportImpression();
                }, 150);
            }
            @Override
            public void onAdClicked() {
                // A click only calls super and logs; unlike the other wrappers, this one does not
                // call onClicked.
                super.onAdClicked();
                YYLog.logD(logTag, "Insert Reward Ad was shown.");
            }
        });
        // The reward callback is supplied at show time, and every reward AdMob reports goes
        // through handleReward.
        nativeAd.show(activity, rewardItem -> handleReward(rewardItem));

    }

    /**
     * The RewardItem's type and amount are not read; only the fact that a reward happened reaches
     * notifyReward.
     */
    private void handleReward(final RewardItem rewardItem) {
        YYLog.logD(logTag, "Insert Reward Ad was Reward.");
        notifyReward();
    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View adContainer) {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isExpired() {
        // Returns false, unlike the interstitial and rewarded wrappers, which return true.
        // Freshness is still judged separately by isFresh.
        return false;
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onReward(int price) {

    }

    @Override
    public int getStatus() {
        return 0;
    }

    // valid for 30 minutes after creation
    @Override
    public boolean isFresh() {
        // Same 1,800,000 ms window as the other wrappers. The comparison is strict, so an ad
        // exactly that old still counts as fresh.
        boolean timedOut = System.currentTimeMillis() - getInfo().getCreateTime() > 1800000;
        return !timedOut;
    }
}
