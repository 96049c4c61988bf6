// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// the base of its ad classes. A load answers on the main looper: an ad, or an error before init or
// for an empty placement id. A full-screen ad shows in its own screen over the activity until its
// close button is clicked.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import java.util.function.Supplier;

import standin.ads.PlainAd;

public abstract class PAGBaseAd {
    public static final int COLOR = Color.rgb(21, 101, 192);
    /** The context PAGSdk.init was given; null before init. */
    public static Context sdkContext;
    protected PAGAdInteractionListener listener;

    protected static <T extends PAGBaseAd> void load(String placementId, PAGLoadListener<T> loadListener, Supplier<T> ad) {
        PlainAd.post(() -> {
            if (sdkContext == null) {
                loadListener.onError(-1, "sdk not initialized");
            } else if (PlainAd.noId(placementId)) {
                loadListener.onError(40006, "placement id is empty");
            } else {
                loadListener.onAdLoaded(ad.get());
            }
        });
    }

    protected void showFullScreen(Activity activity) {
        PlainAd.showFullScreen(activity, COLOR, this::showed, this::clicked, this::dismissed);
    }

    protected void showed() {
        if (listener != null) listener.onAdShowed();
    }

    protected void clicked() {
        if (listener != null) listener.onAdClicked();
    }

    protected void dismissed() {
        if (listener != null) listener.onAdDismissed();
    }
}
