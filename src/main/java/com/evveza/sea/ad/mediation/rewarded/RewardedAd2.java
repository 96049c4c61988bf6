/*
 * Wraps a loaded PAG rewarded ad as a reward ad object, so the shared reward flow can show it and
 * learn of shows, clicks, closes and earned rewards. setListener both binds and shows. After the
 * parent stores the listener, it registers an SDK interaction listener that forwards events to
 * onShow, onClicked, onAdClose and notifyReward, then shows the ad on the given activity. A failed
 * reward callback is ignored, and most other overrides are empty or return fixed values.
 */
package com.evveza.sea.ad.mediation.rewarded;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.reward.RewardAdObject;
import com.evveza.sea.ad.reward.RewardListener;
import com.evveza.sea.ad.request.AdSlot;

public class RewardedAd2 extends RewardAdObject<PAGRewardedAd> {


    public RewardedAd2(PAGRewardedAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }


    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public void attachView(View view) {

    }

    /**
     * The parent listener is set first, so the onShow, onClicked, onAdClose and notifyReward calls
     * from the SDK callbacks find it.
     */
    @Override
    public void setListener(Activity activity, RewardListener listener) {
        super.setListener(activity, listener);
        nativeAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                onShow();
            }

            @Override
            public void onAdClicked() {
                // A click on the ad is reported through onClicked.
                onClicked();
            }

            @Override
            public void onAdDismissed() {
                onAdClose();
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                notifyReward();
            }

            @Override
            public void onUserEarnedRewardFail(int i, String s) {

            }
        });
        // Showing happens inside setListener, so each call registers a fresh interaction listener
        // and calls show again on the same SDK ad.
        nativeAd.show(activity);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onReward(int price) {

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isExpired() {
        // This is always true here, and age is judged only through isFresh.
        return true;
    }

    // A loaded rewarded ad stays usable for 30 minutes
    @Override
    public boolean isFresh() {
        // Age here comes from getInfo().getCreateTime(). Example: 1,799,999 ms is fresh, and so is
        // exactly 1,800,000 ms because of the less-or-equal; 1,800,001 ms is stale.
        return System.currentTimeMillis() - getInfo().getCreateTime() <= 1800000;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onDetach() {

    }
}
