/*
 * Adapts a Pangle banner to the template ad base so the template layer can show, time out and
 * release it. The Pangle ad passed to the constructor is held by the base as nativeAd. setListener
 * wires that ad's interaction callbacks, getTemplateView returns its ready-made banner view, and
 * destroy releases it. Most lifecycle hooks are empty, and freshness is judged from the base's
 * creation time.
 */
package com.evveza.sea.ad.pangle.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.evveza.sea.ad.pangle.AdConfig;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.template.TemplateAdBase;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;

/**
 * Wraps a Pangle banner as a template ad; clicks map to onClicked and impressions map to onShow.
 */
public class PangleBannerAd extends TemplateAdBase<PAGBannerAd> {

    public PangleBannerAd(PAGBannerAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);

    }

    @Override
    public void setListener(ResponseCallback listener) {
        super.setListener(listener);
        // Without a Pangle ad, only the base listener is stored and no interaction callbacks are
        // registered.
        if (nativeAd == null) {
            return;
        }
        nativeAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onClicked();
            }

            @Override
            public void onAdShowed() {
                onShow();
            }

            @Override
            public void onAdDismissed() {

            }
        });
    }


    @Override
    public void attachView(View view) {

    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean isFresh() {
        long now = System.currentTimeMillis();
        // The ad is fresh only while less than the configured default timeout has passed since
        // creation. At exactly the timeout it is already stale.
        return now - createTime < AdConfig.getDefaultTimeout();
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void destroy() {
        // The Pangle ad is released before the base cleanup runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public View getTemplateView(Context context) {
        // Returns null when there is no Pangle ad, so callers must handle a missing view.
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getBannerView();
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
