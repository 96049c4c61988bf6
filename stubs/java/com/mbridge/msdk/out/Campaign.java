// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// a native ad's content: plain texts, the local placeholder images and a plain coloured icon.
package com.mbridge.msdk.out;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import standin.ads.PlainAd;

public class Campaign {
    public String getAppName() {
        return "Ad";
    }

    public String getAppDesc() {
        return "Ad";
    }

    public String getAdCall() {
        return "Open";
    }

    public String getIconUrl() {
        return PlainAd.IMAGE_URL;
    }

    public String getImageUrl() {
        return PlainAd.IMAGE_URL;
    }

    public Drawable getIconDrawable() {
        return new ColorDrawable(FullScreenHandler.COLOR);
    }
}
