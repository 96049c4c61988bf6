// Stand-in for Google Mobile Ads' nativead.NativeAdView (play-services-ads; see README: the served 19.0.1
// lacks the API the app calls). The frame of a native ad: once it holds an ad and is attached it reports the
// impression; a tap on it or on a registered asset view reports a click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setOnClickListener(this::onAssetClick);
        if (nativeAd != null && isAttachedToWindow()) {
            nativeAd.reportImpression();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) {
            nativeAd.reportImpression();
        }
    }

    private void onAssetClick(View v) {
        if (nativeAd != null) {
            nativeAd.reportClick();
        }
    }

    private void register(View view) {
        if (view != null) {
            view.setOnClickListener(this::onAssetClick);
        }
    }

    public void setHeadlineView(View view) {
        register(view);
    }

    public void setBodyView(View view) {
        register(view);
    }

    public void setCallToActionView(View view) {
        register(view);
    }

    public void setIconView(View view) {
        register(view);
    }

    public void setMediaView(MediaView view) {
        register(view);
    }
}
