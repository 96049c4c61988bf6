package com.evveza.sea.ad.core;

import com.evveza.sea.ad.cache.AdCacheLoader;
import com.evveza.sea.ad.core.response.base.AdState;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.view.NativeView;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.report.AdReporter;

/**
 * Forwards native ad view events to click reporting, full-screen handling and cache loading. The
 * recycle, resume and detach hooks do nothing.
 */
public class NativeAdReporter {

    /**
     * Reports the click before checking state, so it is sent even when the ad state is not
     * settled. The full-screen handler runs only once the state is settled.
     */
    public void reportShow(NativeView nativeView) {
        TemplateRenderer nativeAd = nativeView.getNativeAd();
        AdReporter.reportAdClick(nativeAd);
        AdState adState = nativeAd.getInfo().getAdState();
        if (!adState.isSettled()) {
            return;
        }

        FullScreenManager.getInstance().onFullScreenClick(nativeAd, adState.status);
    }

    /**
     * Status 1 triggers the full-screen handler once per ad, guarded by the loaded flag. Status 2
     * with no positive cache time starts a cache load.
     */
    public void reportDisplay(NativeView nativeView) {
        TemplateRenderer nativeAd = nativeView.getNativeAd();
        if (nativeAd == null){
            return;
        }
        AdState adState = nativeAd.getInfo().getAdState();
        if (adState.status == 1 && !adState.loaded){
            FullScreenManager.getInstance().onFullScreenClick(nativeAd, adState.status);
            adState.loaded = true;
        }
        if (FullScreenManager.getInstance().getCacheTime() <= 0 && adState.status == 2){
            AdCacheLoader.load(0);
        }
    }
    public void onNativeViewRecycle(NativeView nativeView){

    }
    public void onNativeViewResume(NativeView nativeView){

    }

    public void onNativeViewDetach(NativeView nativeView) {
    }
}
