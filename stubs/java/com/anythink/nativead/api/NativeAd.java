// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// a loaded native ad. renderAdContainer puts the app's view in the container (if it has no
// parent); prepare reports the impression when the container is first on screen and clicks on the
// click views.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

import standin.ads.PlainAd;

public class NativeAd {
    private final ATNativeMaterial material;
    private final ATAdInfo adInfo;
    private ATNativeEventListener listener;

    NativeAd(Context context, ATAdInfo adInfo) {
        this.material = new ATNativeMaterial(context);
        this.adInfo = adInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView != null && selfRenderView.getParent() == null) view.addView(selfRenderView);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        PlainAd.registerClicks(info.getClickViewList(), () -> {
            if (listener != null) listener.onAdClicked(view, adInfo);
        });
        PlainAd.whenShown(view, () -> {
            if (listener != null) listener.onAdImpressed(view, adInfo);
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destory() {
        listener = null;
    }
}
