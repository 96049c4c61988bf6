/*
 * Wraps a loaded TopOn ATBannerView as a template ad whose template view is the banner view
 * itself. Availability comes from the SDK's ad status and freshness from the age since creation.
 * Most lifecycle and reporting hooks do nothing here. destroy releases the SDK view before the
 * base class cleans up.
 */
package com.evveza.sea.ad.topon.banner;

import android.content.Context;
import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.template.TemplateAdBase;
import com.evveza.sea.ad.topon.AdInfoUtils;
import com.evveza.sea.ad.report.bid.BidResult;

public class TopOnBannerAd extends TemplateAdBase<ATBannerView> {


    public TopOnBannerAd(ATBannerView nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);


    }

    @Override
    public boolean isAvailable() {
        // A missing view or a missing status counts as unavailable. Otherwise the SDK's ready flag
        // decides.
        if (nativeAd == null || nativeAd.checkAdStatus()==null) return false;
        return nativeAd.checkAdStatus().isReady();
    }

    @Override
    public void attachView(View parent) {

    }

    @Override
    public void reportResult(int price, int code, String winADInstitution, BidResult biddingReportBean) {

    }


    @Override
    public void onAdShow() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void destroy() {
        // The SDK banner is destroyed before the base cleanup runs.
        if(nativeAd != null)
            nativeAd.destroy();
        super.destroy();
    }


    @Override
    public void onReward(int price) {

    }

    @Override
    public View getTemplateView(Context context) {
        // The SDK banner view is returned as is, so the context is not used.
        return nativeAd;

    }

    @Override
    public boolean isFresh() {
        // The age is in milliseconds since creation, and the limit is inclusive, so an ad exactly
        // at the cache duration still counts as fresh.
        return System.currentTimeMillis() - getInfo().getCreateTime() <= AdInfoUtils.getCacheDuration();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {


    }

    @Override
    public void onAdHidden() {

    }


    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public int getStatus() {
        return 0;
    }
}
