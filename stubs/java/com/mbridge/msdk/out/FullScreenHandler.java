// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// not an SDK class: the base of the stand-in's interstitial and reward video handlers. A load
// answers on the main looper (an error for an empty unit id or bid token); show() shows the ad in
// its own screen over the resumed activity until its close button is clicked; an ad shows once.
package com.mbridge.msdk.out;

import android.graphics.Color;

import standin.ads.PlainAd;

public abstract class FullScreenHandler implements BaseExtraInterfaceForHandler {
    public static final int COLOR = Color.rgb(239, 108, 0);
    protected final MBridgeIds ids;
    private boolean ready;

    protected FullScreenHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    protected void request(boolean bid, String token) {
        PlainAd.post(() -> {
            if (PlainAd.noId(ids.getUnitId()) || bid && PlainAd.noId(token)) {
                failed("unit id or bid token is empty");
            } else {
                ready = true;
                loaded();
            }
        });
    }

    protected boolean ready() {
        return ready;
    }

    protected void present() {
        if (!ready) {
            showFailed("ad is not ready");
        } else if (!PlainAd.showFullScreen(PlainAd.resumedActivity(), COLOR, this::shown, this::clicked, this::closed)) {
            showFailed("no activity to show in");
        } else {
            ready = false;
        }
    }

    protected abstract void loaded();

    protected abstract void failed(String msg);

    protected abstract void shown();

    protected abstract void showFailed(String msg);

    protected abstract void clicked();

    protected abstract void closed();
}
