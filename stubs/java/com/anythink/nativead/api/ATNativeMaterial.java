// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// a native ad's content: plain texts, the local placeholder image and the plain ad as media view.
// Sizes of the image are not known (0); there are no network icon or logo views.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.FullScreenAd;

import java.util.List;

import standin.ads.PlainAd;

public class ATNativeMaterial {
    private final View mediaView;

    ATNativeMaterial(Context context) {
        mediaView = PlainAd.view(context, FullScreenAd.COLOR, -1, -1, null);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getIconImageUrl() {
        return PlainAd.IMAGE_URL;
    }

    public String getMainImageUrl() {
        return PlainAd.IMAGE_URL;
    }

    public List<String> getImageUrlList() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    public View getAdMediaView(Object... args) {
        return mediaView;
    }
}
