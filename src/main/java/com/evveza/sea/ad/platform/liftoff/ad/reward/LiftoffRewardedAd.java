/*
 * Wraps a loaded Vungle SDK rewarded ad as a RewardAdObject. Freshness, expiry and availability
 * follow the same rules as the interstitial wrapper: the ad is fresh up to and including 30
 * minutes after its create time, always reports itself expired, and is available while canPlayAd
 * holds. Setting a listener is what shows the ad, and the reward itself arrives when the loader
 * calls notifyReward on this object.
 */
package com.evveza.sea.ad.platform.liftoff.ad.reward;

import android.app.Activity;
import android.view.View;

import com.vungle.ads.RewardedAd;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.reward.RewardAdObject;
import com.evveza.sea.ad.reward.RewardListener;
import com.evveza.sea.ad.request.AdSlot;

public class LiftoffRewardedAd extends RewardAdObject<RewardedAd> {
    public LiftoffRewardedAd(RewardedAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    // Valid for 30 minutes after creation.
    @Override
    public boolean isFresh() {
        // Inclusive bound: an ad exactly 1800000 ms old is still fresh.
        return System.currentTimeMillis() - getInfo().getCreateTime() <= 1800000L;
    }

    @Override
    public boolean isExpired() {
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isAvailable() {
        return nativeAd != null && nativeAd.canPlayAd();
    }

    @Override
    public void setListener(Activity activity, RewardListener listener) {
        super.setListener(activity, listener);
        // Unlike the interstitial wrapper, play is skipped when canPlayAd is false, which leaves
        // the listener registered but nothing shown.
        if (nativeAd != null && nativeAd.canPlayAd()) {
            nativeAd.play(activity);
        }
    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onDetach() {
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

    @Override
    public void onAdHidden() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
