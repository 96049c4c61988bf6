// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the native ad handler. A load answers on the main looper with one campaign (an error for an
// empty unit id); registering a view reports the impression when it is first on screen and the
// clicks on the given views.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ads.PlainAd;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (PlainAd.noId((String) properties.get("unit_id")) || noToken()) {
                listener.onAdLoadError("unit id or bid token is empty");
            } else {
                listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
            }
        });
    }

    boolean noToken() {
        return false;
    }

    public void registerView(View view, List<View> clickViews, Campaign campaign) {
        PlainAd.registerClicks(clickViews, () -> {
            if (listener != null) listener.onAdClick(campaign);
        });
        PlainAd.whenShown(view, () -> {
            if (listener != null) listener.onLoggingImpression(0);
        });
    }

    public void release() {
        listener = null;
    }
}
