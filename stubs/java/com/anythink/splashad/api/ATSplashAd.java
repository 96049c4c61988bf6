// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// the splash ad: shown in the given container, it closes on its skip button or after 5 s. The
// stand-in answers before any fetch timeout.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

import java.util.Map;

public class ATSplashAd extends FullScreenAd {
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        super(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        request();
    }

    public void show(Activity activity, ViewGroup container) {
        present(activity, container, 5000);
    }

    @Override
    protected void loaded() {
        if (listener != null) listener.onAdLoaded(false);
    }

    @Override
    protected void failed(AdError error) {
        if (listener != null) listener.onNoAdError(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        if (listener != null) listener.onAdShow(info);
    }

    @Override
    protected void clicked(ATAdInfo info) {
        if (listener != null) listener.onAdClick(info);
    }

    @Override
    protected void closed(ATAdInfo info) {
        if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
    }
}
