// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the native ad: plain texts, the local placeholder as its icon, and the plain ad in the media
// view once its views are registered (impression when first on screen, clicks on the given views).
package com.vungle.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.Collection;

import standin.ads.PlainAd;

public class NativeAd extends BaseAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId, new AdConfig());
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "Ad";
    }

    public String getAdCallToActionText() {
        return "Open";
    }

    public String getAppIcon() {
        return PlainAd.IMAGE_URL;
    }

    public void registerViewForInteraction(FrameLayout rootView, MediaView mediaView, ImageView iconImageView,
                                           Collection<View> clickableViews) {
        mediaView.removeAllViews();
        mediaView.addView(PlainAd.view(context, COLOR, -1, -1, this::clicked));
        if (iconImageView != null) iconImageView.setImageDrawable(new ColorDrawable(COLOR));
        PlainAd.registerClicks(clickableViews, this::clicked);
        PlainAd.whenShown(rootView, this::shown);
    }
}
