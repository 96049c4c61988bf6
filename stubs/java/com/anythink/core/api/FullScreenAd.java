// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// not an SDK class: the base of the stand-in's interstitial, rewarded and splash ads. A load
// answers on the main looper (an error for an empty placement id); a show fills the container (a
// splash's) or a screen of its own (PlainAd.showFullScreen) with the ad until its close button is
// clicked or a splash's time is up; an ad shows once.
package com.anythink.core.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import standin.ads.PlainAd;

public abstract class FullScreenAd {
    public static final int COLOR = Color.rgb(46, 125, 50);
    protected final String placementId;
    private ATAdInfo info;
    private boolean ready;

    protected FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    protected void request() {
        PlainAd.post(() -> {
            if (PlainAd.noId(placementId)) {
                failed(new AdError("4001", "placement id is empty"));
                return;
            }
            info = new ATAdInfo(placementId);
            ready = true;
            loaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? info : null);
    }

    protected void present(Activity activity, ViewGroup container, long autoCloseMs) {
        if (!ready || container == null && (activity == null || activity.isFinishing())) return;
        ready = false;
        ATAdInfo shownInfo = info;
        if (container == null) {
            PlainAd.showFullScreen(activity, COLOR, () -> shown(shownInfo), () -> clicked(shownInfo), () -> closed(shownInfo));
        } else {
            PlainAd.showIn(container, COLOR, autoCloseMs, () -> shown(shownInfo), () -> clicked(shownInfo), () -> closed(shownInfo));
        }
    }

    /** The SDK's ad-source status listener; the app only clears it. */
    public void setAdSourceStatusListener(Object listener) {
    }

    /** The SDK's download listener; the app only clears it. */
    public void setAdDownloadListener(Object listener) {
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    protected abstract void shown(ATAdInfo info);

    protected abstract void clicked(ATAdInfo info);

    protected abstract void closed(ATAdInfo info);
}
