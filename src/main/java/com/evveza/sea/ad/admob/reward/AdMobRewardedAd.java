/*
 * Wraps a loaded AdMob rewarded ad as a RewardAdObject. setListener is the show path. After the
 * base class stores the listener, it attaches a full-screen callback and then shows the ad with an
 * earned-reward listener. AdMob events thereby become the base class's onShow, onClicked,
 * onAdClose, notifyError and notifyReward calls. The remaining overrides are mostly empty or
 * return constants, apart from the time check in isFresh.
 */
package com.evveza.sea.ad.admob.reward;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.RewardAdObject;
import com.evveza.sea.ad.reward.RewardListener;
import com.evveza.sea.ad.report.bid.BidResult;

public class AdMobRewardedAd extends RewardAdObject<RewardedAd> {
    private static final String logTag = "AdMobRewardObj";

    public AdMobRewardedAd(RewardedAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    // valid for 30 minutes after creation
    @Override
    public boolean isFresh() {
        // Only the time elapsed since getCreateTime counts. For example, 1,800,001 ms after
        // creation gives timedOut true, so the ad is no longer fresh.
        boolean timedOut = System.currentTimeMillis() - getInfo().getCreateTime() > 1800000;
        return !timedOut;
    }

    @Override
    public void onReward(int price) {
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void setListener(Activity activity, RewardListener listener) {
        // The base call runs first so the listener is in place before any callback below can fire.
        super.setListener(activity, listener);

        nativeAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            private void reportImpression() {
                YYLog.logD("AdMobReward", "onAdImpression report realEcpm: " + getRealEcpm());
                onShow();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Closing maps to onAdClose whether or not a reward was earned.
                onAdClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Show failures go to notifyError with AdMob's code and message. This callback
                // does not call the SDK super method.
                notifyError(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                YYLog.logD(logTag, "Ad was shown.");
                // Called when ad is shown.
                YYHandler.getInstance().weakHandler.postDelayed(() -> {
                    // Deferred by 150 ms on the shared weak handler, so the realEcpm logged is
                    // whatever the paid-event listener has stored by then.
                    reportImpression();
                }, 150);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click is passed on as onClicked, after the callback's own super call.
                onClicked();
            }

        });
        // The reward listener is separate from the full-screen callback, so notifyReward and
        // onAdClose arrive as independent events.
        nativeAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Handle the reward.
                notifyReward();
            }
        });
    }

    @Override
    public boolean isExpired() {
        // Always returns true without checking time, while isFresh does check it.
        return true;
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void attachView(View adContainer) {
    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {
    }


}
