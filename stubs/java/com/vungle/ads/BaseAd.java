// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the base of every ad format. A load answers on the main looper: an ad, or an error for an empty
// placement id.
package com.vungle.ads;

import android.content.Context;
import android.graphics.Color;

import standin.ads.PlainAd;

public abstract class BaseAd {
    static final int COLOR = Color.rgb(106, 27, 154);
    final Context context;
    final String placementId;
    BaseAdListener adListener;
    boolean loaded;

    BaseAd(Context context, String placementId, AdConfig adConfig) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean canPlayAd() {
        return loaded;
    }

    public void load(String adMarkup) {
        PlainAd.post(() -> {
            if (PlainAd.noId(placementId)) {
                if (adListener != null) adListener.onAdFailedToLoad(this, new VungleError(201, "placement id is empty"));
                return;
            }
            loaded = true;
            onLoaded();
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    void onLoaded() {
    }

    void shown() {
        if (adListener == null) return;
        adListener.onAdStart(this);
        adListener.onAdImpression(this);
    }

    void clicked() {
        if (adListener != null) adListener.onAdClicked(this);
    }
}
