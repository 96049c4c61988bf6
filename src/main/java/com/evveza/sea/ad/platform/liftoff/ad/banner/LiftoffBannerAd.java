/*
 * Wraps a loaded Vungle SDK banner as a template ad so the shared template code can check it and
 * display it. Freshness is the age since createTime compared with AdTimeUtil's cache duration,
 * while isExpired is always false. Availability needs a live SDK object that still reports
 * canPlayAd. getTemplateView hands out the SDK's own banner view, which a template view then moves
 * into its layout. The other lifecycle and reporting hooks do nothing, and getSort and getStatus
 * return 0.
 */
package com.evveza.sea.ad.platform.liftoff.ad.banner;

import android.content.Context;
import android.view.View;

import com.vungle.ads.BannerAd;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.template.TemplateAdBase;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.liftoff.AdTimeUtil;

public class LiftoffBannerAd extends TemplateAdBase<BannerAd> {
    public LiftoffBannerAd(BannerAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public boolean isFresh() {
        // Fresh while the age since createTime is strictly below AdTimeUtil.getCacheDurationMillis(); at
        // exactly that age it is stale.
        return System.currentTimeMillis() - createTime < AdTimeUtil.getCacheDurationMillis();
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void setListener(ResponseCallback listener) {
        super.setListener(listener);
    }

    @Override
    public boolean isAvailable() {
        // Both checks are needed: the null test guards the SDK call, and canPlayAd lets the SDK
        // turn down a banner it can no longer show.
        return nativeAd != null && nativeAd.canPlayAd();
    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public View getTemplateView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getBannerView();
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
