/*
 * Wraps a loaded TopOn ATInterstitial in the project's InsertAd type so the shared insert code can
 * check it, show it and release it. Readiness comes from the SDK's isAdReady, and showing starts
 * as soon as a listener is bound. destroy clears the SDK listeners before the base cleanup.
 * Freshness compares the ad's creation time with a cache duration from AdInfoUtils. Click, show
 * and close events do not originate here: TopOnInterstitialLoader's listener forwards them to this
 * wrapper, which is why most lifecycle hooks are empty.
 */
package com.evveza.sea.ad.topon.interstitial;

import android.app.Activity;
import android.view.View;

import com.anythink.interstitial.api.ATInterstitial;
import com.evveza.sea.ad.insert.InsertAd;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.topon.AdInfoUtils;

public class TopOnInterstitialAd extends InsertAd<ATInterstitial> {

    public TopOnInterstitialAd(ATInterstitial nativeExpressAd, AdSlot adSlot) {
        super(nativeExpressAd,adSlot);
    }

    /**
     * A null wrapped ad counts as unavailable; otherwise the SDK decides whether the loaded ad can
     * still be shown.
     */
    @Override
    public boolean isAvailable() {
        if (nativeAd==null) {
            return false;
        }
        return nativeAd.isAdReady();
    }

    @Override
    public void bindListener(Activity activity, InsertListener adAction) {
        super.bindListener(activity, adAction);
        if (nativeAd==null) {
            return;
        }
        nativeAd.show(activity );
    }

    @Override
    public void destroy() {
        if (nativeAd!=null) {
            // All three SDK listeners are cleared before the base cleanup runs, so the SDK object
            // keeps no callback into the loader once this ad is destroyed.
            nativeAd.setAdSourceStatusListener(null);
            nativeAd.setAdDownloadListener(null);
            nativeAd.setAdListener(null);
        }

        super.destroy();
    }

    @Override
    public boolean isFresh() {
        // The bound is inclusive and in milliseconds. If the cache duration were 1800000, an ad
        // created 1800000 ms ago would still be fresh and one created 1800001 ms ago would not.
        return System.currentTimeMillis() - getInfo().getCreateTime() <=  AdInfoUtils.getCacheDuration();
    }

    @Override
    public void attachView(View closeView) {

    }

    @Override
    public void reportResult(int winPrice, int adType, String win_cp, BidResult reportBean) {

    }

    @Override
    public boolean isExpired() {
        return true;
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onReward(int code) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onAdHidden() {

    }
}
