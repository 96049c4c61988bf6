package com.evveza.sea.ad.partner.admobs.template.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.splash.SplashAdObject;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.request.AdSlot;

/**
 * An AdMob app-open ad as a splash: bound to the splash container it shows full screen over the
 * container's activity and reports its show, click, dismissal and a failed show.
 */
public class AdMobAppOpenAd extends SplashAdObject<AppOpenAd> {

    public AdMobAppOpenAd(AppOpenAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void bindContainer(ViewGroup view, SplashListener listener) {
        super.bindContainer(view, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onShow();
            }

            @Override
            public void onAdClicked() {
                onClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAdClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onFailed(adError.getCode(), adError.getMessage());
            }
        });
        nativeAd.show((Activity) view.getContext());
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {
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
    public boolean isExpired() {
        return false;
    }

    /** An app-open ad may be shown for four hours after it loaded. */
    @Override
    public boolean isAvailable() {
        return System.currentTimeMillis() - createTime < 4 * 60 * 60 * 1000;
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

    /** Always false: an app-open ad never counts as fresh. */
    @Override
    public boolean isFresh() {
        return false;
    }

    @Override
    public void onDetach() {
    }
}
