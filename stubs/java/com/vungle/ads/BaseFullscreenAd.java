// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the base of the interstitial and rewarded ads. play() shows the ad in its own screen over the
// activity until its close button is clicked; an ad plays once.
package com.vungle.ads;

import android.app.Activity;
import android.content.Context;

import standin.ads.PlainAd;

public abstract class BaseFullscreenAd extends BaseAd {
    BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }

    public void play(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (!canPlayAd() || !PlainAd.showFullScreen(activity, COLOR, this::shown, this::clicked, this::closed)) {
            if (adListener != null) adListener.onAdFailedToPlay(this, new VungleError(304, "ad can not be played"));
            return;
        }
        loaded = false;
    }

    void closed() {
        if (adListener != null) adListener.onAdEnd(this);
    }
}
