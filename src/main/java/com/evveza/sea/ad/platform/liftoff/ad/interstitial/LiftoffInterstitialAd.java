/*
 * Wraps a loaded Vungle SDK interstitial as an InsertAd for the insert code. It stays fresh for up
 * to 30 minutes from the create time in getInfo, always reports itself expired, and counts as
 * available while the SDK object exists and canPlayAd is true. Binding a listener is what shows
 * the ad: bindListener registers the listener with the base class and then plays the interstitial
 * on the given activity.
 */
package com.evveza.sea.ad.platform.liftoff.ad.interstitial;

import android.app.Activity;
import android.view.View;

import com.vungle.ads.InterstitialAd;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.insert.InsertAd;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.request.AdSlot;

public class LiftoffInterstitialAd extends InsertAd<InterstitialAd> {
    public LiftoffInterstitialAd(InterstitialAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    // Valid for 30 minutes after creation.
    @Override
    public boolean isFresh() {
        // The bound is inclusive, so an ad exactly 1800000 ms old is still fresh, whereas the
        // banner wrapper's test is strict.
        return System.currentTimeMillis() - getInfo().getCreateTime() <= 1800000L;
    }

    @Override
    public boolean isExpired() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return nativeAd != null && nativeAd.canPlayAd();
    }

    @Override
    public void bindListener(Activity activity, InsertListener listener) {
        super.bindListener(activity, listener);
        if (nativeAd != null) {
            nativeAd.play(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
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
