/*
 * Loads one TopOn splash ad and adapts the SDK's callbacks to a SplashLoader. loadAd builds an
 * ATSplashAd with a listener, sets a local extra and starts loading. On success, the listener
 * wraps the ad in a TopOnSplashAd, fills in its style, price, channel and key, and reports it
 * ready and then shown. Failures and timeouts are reported as errors. Later show, click and
 * dismiss callbacks are forwarded to the wrapper.
 */
package com.evveza.sea.ad.topon.splash;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.topon.AdInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplashLoader {

    private static final String TAG = "TopOnSplash";
    /**
     * The current SDK ad and its wrapper are kept in fields that the listener reads, so each
     * loadAd call replaces the ones from the previous call.
     */
    ATSplashAd splashAd;
    TopOnSplashAd adWrapper;

    public void loadAd(final Context context, final AdSlot slot,
                       final NativeViewFactory factory,
                       final SplashLoader splashLoader) {
        // Without a loader or a context, nothing is loaded and no callback is sent.
        if (splashLoader == null || context == null) {
            return;
        }
        AdContent adContent = slot.contentItem.adContent;
        int time = adContent.loadTimeout;
        // A timeout of zero or less falls back to 3000 ms.
        if (time <= 0) {
            time = 3000;
        }

        splashAd = new ATSplashAd(context, adContent.placeId, new ATSplashAdListener() {

            @Override
            public void onAdLoaded(boolean isTimeout) {
                // Guards against a callback arriving when splashAd has not been assigned.
                if (splashAd == null) {
                    return;
                }

                adWrapper = new TopOnSplashAd(splashAd, slot);

                adWrapper.setFactory(factory);
                adWrapper.setStyle(slot.contentItem.getHalfScreenStyle());
                adWrapper.setMaterial(4);
                adWrapper.setBehavior(0);
                adWrapper.setCp("topon");
                ATAdStatusInfo atAdStatusInfo = splashAd.checkAdStatus();
                if (atAdStatusInfo != null && atAdStatusInfo.getATTopAdInfo() != null) {
                    ATAdInfo info = atAdStatusInfo.getATTopAdInfo();
                    // The SDK's eCPM is multiplied by 100 and truncated to an int, so 1.2345
                    // becomes 123. Without status or top ad info, the price is 0.
                    int ecpm = (int) (info.getEcpm() * 100);
                    YYLog.logE(TAG,"topon splash ecpm = " + ecpm);
                    YYLog.logE(TAG,"topon splash ecpmInfo = " + info.toString());
                    adWrapper.updateEcpm(ecpm);
                } else {
                    adWrapper.updateEcpm(0);
                }

                adWrapper.getAdState().channel = AdInfoUtils.getNetworkName(splashAd.checkAdStatus().getATTopAdInfo());
                adWrapper.getAdState().adKey = AdInfoUtils.getPlacementId(splashAd.checkAdStatus().getATTopAdInfo());
                // The wrapper is reported ready and then shown right away, in that order, from the
                // load callback.
                splashLoader.onResponseReady(adWrapper);
                splashLoader.onShown(adWrapper);
            }

            @Override
            public void onNoAdError(AdError adError) {
                YYLog.logD(TAG, "onNoAdError adError.getCode(): " + adError.getCode());
                int code = 0;
                try {
                    // A code that is not a decimal integer leaves code at 0, and the description
                    // is still passed on.
                    code = Integer.parseInt(adError.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both reportLoadError and onLoadFailed are sent, the report first, so the loader
                // reports the error and then sees the failure.
                splashLoader.reportLoadError(code, adError.getDesc(), slot);
                splashLoader.onLoadFailed(code, adError.getDesc(), slot);
            }

            @Override
            public void onAdLoadTimeout() {
                YYLog.logD(TAG, "onAdLoadTimeout: ");
                // A timeout uses code 0 and the message "time out".
                splashLoader.reportLoadError(0, "time out", slot);
                splashLoader.onLoadFailed(0, "time out", slot);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // Show, click and dismiss events are ignored until onAdLoaded has created the
                // wrapper.
                if (adWrapper != null) {
                    adWrapper.onShow();
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                if (adWrapper != null) {
                    adWrapper.onClicked();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo,
                                    ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (adWrapper != null) {
                    adWrapper.onAdClose();
                }
            }
        }, time, "");

        Map<String, Object> localMap = new HashMap<>();
        // The local extra map sets ad_click_confirm_status to true before loadAd starts the
        // request.
        localMap.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localMap);
        splashAd.loadAd();
    }
}
