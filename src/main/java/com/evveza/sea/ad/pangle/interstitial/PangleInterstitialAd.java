/*
 * Adapts a loaded Pangle interstitial to the InsertAd base. Showing happens inside bindListener.
 * It stores the listener in the base, forwards Pangle's show, click and dismiss events to onShow,
 * onClicked and onAdClose, and then displays the ad on the given activity. Freshness is measured
 * from the creation time recorded in the base's info.
 */
package com.evveza.sea.ad.pangle.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.evveza.sea.ad.insert.InsertAd;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;

public class PangleInterstitialAd extends InsertAd<PAGInterstitialAd> {

    public PangleInterstitialAd(PAGInterstitialAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void bindListener(Activity activity, final InsertListener listener) {
        super.bindListener(activity, listener);
        // Callbacks are registered before show, so the showed event raised by displaying the ad
        // reaches onShow.
        nativeAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                onShow();
            }

            @Override
            public void onAdClicked() {
                onClicked();
            }

            @Override
            public void onAdDismissed() {
                onAdClose();
            }
        });
        // Calling bindListener therefore displays the ad at once. There is no way to attach a
        // listener without showing the ad.
        nativeAd.show(activity);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public boolean isExpired() {
        return true;
    }

    // a loaded interstitial stays usable for 30 minutes
    @Override
    public boolean isFresh() {
        // The limit is 1,800,000 ms and the comparison is inclusive, so an ad exactly 30 minutes
        // old still counts as fresh.
        return System.currentTimeMillis() - getInfo().getCreateTime() <= 30 * 60 * 1000;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onReward(int price) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
