package com.evveza.sea.ad.topon.interstitial;

import android.app.Activity;
import android.view.View;

import com.anythink.interstitial.api.ATInterstitial;
import com.evveza.sea.ad.base.format.interstitial.BaseInterstitialAd;
import com.evveza.sea.ad.base.format.interstitial.InterstitialShowListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.bidding.report.BiddingReportBean;
import com.evveza.sea.ad.mediation.topon.TopOnHelper;

/**
 * Adapter that exposes a loaded TopOn interstitial as the project's common interstitial type.
 */
public class TopOnInterstitialAd extends BaseInterstitialAd<ATInterstitial> {

    public TopOnInterstitialAd(ATInterstitial nativeExpressAd, AdSlot adSlot) {
        super(nativeExpressAd,adSlot);
    }

    @Override
    public boolean isReady() {
        if (nativeAd==null) {
            return false;
        }
        return nativeAd.isAdReady();
    }

    @Override
    public void showInterstitial(Activity activity, InterstitialShowListener adAction) {
        // The base class is notified before the null check, so it sees the show request even when
        // there is no SDK ad to show.
        super.showInterstitial(activity, adAction);
        if (nativeAd==null) {
            return;
        }
        nativeAd.show(activity );
    }

    @Override
    public void destroy() {
        if (nativeAd!=null) {
            // Listeners are cleared before the base destroy so that late SDK callbacks no longer
            // reach this adapter or its loader.
            nativeAd.setAdSourceStatusListener(null);
            nativeAd.setAdDownloadListener(null);
            nativeAd.setAdListener(null);
        }

        super.destroy();
    }

    @Override
    public boolean isValid() {
        // The ad counts as valid while its age since load is at most the helper's expiry time; the
        // bound is inclusive.
        return System.currentTimeMillis() - getAdRecord().getLoadTime() <=  TopOnHelper.getExpireTime();
    }

    @Override
    public void bindCloseView(View closeView) {

    }

    @Override
    public void sendLossNotice(int winPrice, int adType, String win_cp, BiddingReportBean reportBean) {

    }

    @Override
    public boolean isBiddingAd() {
        // Always marked as a bidding ad, so its eCPM from the loader takes part in price
        // comparison.
        return true;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void sendWinNotice(int code) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void onRecycle() {

    }
}
