// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// its entry point. Init succeeds and answers on the main looper.
package com.vungle.ads;

import android.content.Context;

import standin.ads.PlainAd;

public final class VungleAds {
    private VungleAds() {
    }

    public static void init(Context context, String appId, InitializationListener callback) {
        PlainAd.post(callback::onSuccess);
    }
}
