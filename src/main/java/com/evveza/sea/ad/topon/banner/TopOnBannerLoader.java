/*
 * Loads one TopOn banner for an ad slot and hands it to a TemplateAdBinder. loadAd sizes a new
 * ATBannerView to the screen width at a 6:1 ratio. When the banner loads, the listener wraps it in
 * a TopOnBannerAd, fills in price, network and placement, then passes the ad to the binder for the
 * response and then for view binding. Load failures are reported and forwarded. Click and show
 * events go to the ad held in the shared bannerAd field.
 */
package com.evveza.sea.ad.topon.banner;

import android.content.Context;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.topon.AdInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class TopOnBannerLoader {
    public final static String TAG = "TopOnBanner";
    /**
     * This field is set only when a banner finishes loading, and a later load on the same loader
     * replaces it. Until then, click and show events are dropped.
     */
    TopOnBannerAd bannerAd;
    public void loadAd(Context context, AdSlot slot, NativeViewFactory widgetFactory, TemplateAdBinder binder) {
        final ATBannerView bannerView = new ATBannerView(context);
        bannerView.setPlacementId(slot.contentItem.adContent.placeId);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", screenWidth);
        // The height is a sixth of the width, truncated. For example, a width of 1080 gives 180.
        localExtra.put("key_height", (int) (screenWidth / 6.f));
        bannerView.setLocalExtra(localExtra);

        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // The wrapper is created only after a successful load, so it always holds a loaded
                // view.
                bannerAd = new TopOnBannerAd(bannerView, slot);
                bannerAd.setFactory(widgetFactory);
                bannerAd.setAdRequestId(slot.requestKey);
                bannerAd.setMaterial(4);
                bannerAd.setBehavior(0);

                bannerAd.setCp("topon");
                ATAdStatusInfo statusInfo = bannerView.checkAdStatus();
                // With no status or no top ad info, the price is 0.
                if(statusInfo==null||statusInfo.getATTopAdInfo()==null)
                {
                    bannerAd.updateEcpm(0);
                }else {
                    ATAdInfo ecpmInfo = statusInfo.getATTopAdInfo();
                    // The SDK eCPM is scaled by 100 and truncated. For example, 1.237 becomes 123.
                    int ecpm = (int) (ecpmInfo.getEcpm()*100);
                    YYLog.logE(TAG, "topon banner ecpm = " + ecpm);
                    YYLog.logE(TAG, "topon ecpmInfo = " + ecpmInfo.toString());
                    bannerAd.updateEcpm(ecpm);
                }
                // The channel and ad key record the network and placement that actually served the
                // banner, read from the top ad info.
                bannerAd.getAdState().channel = AdInfoUtils.getNetworkName(bannerView.checkAdStatus().getATTopAdInfo());
                bannerAd.getAdState().adKey = AdInfoUtils.getPlacementId(bannerView.checkAdStatus().getATTopAdInfo());
                YYLog.logD(TAG,"实际的cp:"+bannerAd.getAdState().channel+" 实际的代码位id："+bannerAd.getAdState().adKey);
                // The binder receives the response before it is asked to bind the view.
                binder.onResponseReady(bannerAd);
                binder.bindView(bannerAd);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // The code stays 0 when the SDK error code is not numeric.
                int code = 0;
                try {
                    code = Integer.parseInt(adError.getCode());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                binder.reportLoadError(code, adError.getDesc(), slot);
                binder.onLoadFailed(code, adError.getDesc(), slot);

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                YYLog.logE(TAG, "topon onBannerClicked realCp = " + AdInfoUtils.getNetworkName(entity));
                // A click that arrives before any banner has loaded is ignored.
                if(bannerAd!=null)
                {
                    bannerAd.onClicked();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                YYLog.logE(TAG, "topon onBannerShow realCp = " + AdInfoUtils.getNetworkName(entity));
                if(bannerAd!=null)
                {
                    bannerAd.onShow();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                YYLog.logE(TAG, "topon onBannerAutoRefreshed 自动发起刷新 = " + AdInfoUtils.getNetworkName(entity));
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                YYLog.logE(TAG, "topon onBannerAutoRefreshFail 自动发起刷新失败");
            }
        });
        // The request starts only after the listener is attached, so every callback reaches it.
        bannerView.loadAd();
    }
}
