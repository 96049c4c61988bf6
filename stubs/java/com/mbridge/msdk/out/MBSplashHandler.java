// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the splash handler. A preload answers on the main looper (an error for an empty unit id or bid
// token); show() fills the container with the ad, which closes on its skip button or after 5 s.
package com.mbridge.msdk.out;

import android.view.ViewGroup;

import java.util.UUID;

import standin.ads.PlainAd;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private String requestId = "";
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(MBSplashShowListener showListener) {
        this.showListener = showListener;
    }

    public void preLoad() {
        request(false, null);
    }

    public void preLoadByToken(String token) {
        request(true, token);
    }

    private void request(boolean bid, String token) {
        PlainAd.post(() -> {
            if (PlainAd.noId(ids.getUnitId()) || bid && PlainAd.noId(token)) {
                loadListener.onLoadFailed(ids, "unit id or bid token is empty", 1);
                return;
            }
            ready = true;
            requestId = UUID.randomUUID().toString();
            loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public String getRequestId() {
        return requestId;
    }

    public void show(ViewGroup container) {
        if (!ready) {
            showListener.onShowFailed(ids, "ad is not ready");
            return;
        }
        ready = false;
        PlainAd.showIn(container, FullScreenHandler.COLOR, 5000, () -> showListener.onShowSuccessed(ids),
                () -> showListener.onAdClicked(ids), () -> showListener.onDismiss(ids, 1));
    }

    public void show(ViewGroup container, String token) {
        show(container);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        ready = false;
    }
}
