// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// the content of a native ad: plain texts, the local placeholder image, the plain ad as media
// and a small "Ad" label as logo.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public class PAGNativeAdData {
    private final View mediaView;
    private final View adLogoView;

    PAGNativeAdData(View mediaView, View adLogoView) {
        this.mediaView = mediaView;
        this.adLogoView = adLogoView;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    public String getButtonText() {
        return "Open";
    }

    public PAGImageItem getIcon() {
        return new PAGImageItem(standin.ads.PlainAd.IMAGE_URL);
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getAdLogoView() {
        return adLogoView;
    }
}
