/*
 * Loads a Pangle banner for an ad slot and hands it to a template binder. loadAd sizes the request
 * from the screen with calculateBannerSize and asks Pangle to fill the slot's placement id. On
 * success the result is wrapped in a PangleBannerAd that carries the view factory and fixed
 * metadata, and the wrapper goes to the listener. On error the listener gets the code and message
 * instead.
 */
package com.evveza.sea.ad.pangle.banner;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

public class BannerAdLoader {

    // screen width in dp with a 6:1 ratio, 360x60 when the width is unknown
    private PAGBannerSize calculateBannerSize(Context context) {
        // A zero width falls back to the fixed 360x60 size, so an unknown screen never produces a
        // zero-sized request.
        float deviceWidth = ScreenUtils.getScreenWidth(context);
        if (deviceWidth == 0) {
            return new PAGBannerSize(360, 60);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density give dp, and both casts truncate. 1080 px at density 3.0 gives
        // 360 dp with height 60, while 1440 px at density 3.5 gives 411 dp (from 411.4) with
        // height 68 (from 68.5).
        int adWidth = (int) (deviceWidth / metrics.density);
        int adHeight = (int) (adWidth / 6f);
        YYLog.logD("PangleBanner", "adWidth*adHeight = " + adWidth + '*' + adHeight);
        return new PAGBannerSize(adWidth, adHeight);
    }

    public void loadAd(Context context, final AdSlot adSlot,
                       final NativeViewFactory factory, final TemplateAdBinder listener) {
        PAGBannerSize size = calculateBannerSize(context);

        PAGBannerAd.loadAd(adSlot.contentItem.adContent.placeId, new PAGBannerRequest(size), new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Failure calls reportLoadError and then onLoadFailed, the same order as the other
                // loaders.
                listener.reportLoadError(code, message, adSlot);
                listener.onLoadFailed(code, message, adSlot);
            }

            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                // The wrapper is fully configured, with ecpm set to 0, before the listener sees
                // it. onResponseReady runs before bindView.
                PangleBannerAd bannerAd = new PangleBannerAd(pagBannerAd, adSlot);
                bannerAd.setFactory(factory);
                bannerAd.setStyle(16);
                bannerAd.setMaterial(4);
                bannerAd.setBehavior(0);
                bannerAd.setCp("pangle");
                bannerAd.setAdRequestId("");
                bannerAd.updateEcpm(0);
                listener.onResponseReady(bannerAd);
                listener.bindView(bannerAd);
            }
        });
    }

}
