// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// the banner ad: its view is the plain ad of the asked size, reporting its impression when first
// on screen and its clicks.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import standin.ads.PlainAd;

public class PAGBannerAd extends PAGBaseAd {
    private View bannerView;

    PAGBannerAd(PAGBannerSize size) {
        bannerView = PlainAd.view(sdkContext, COLOR, PlainAd.dp(sdkContext, size.getWidth()),
                PlainAd.dp(sdkContext, size.getHeight()), this::clicked);
        PlainAd.whenShown(bannerView, this::showed);
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        load(placementId, listener, () -> new PAGBannerAd(request.size));
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        bannerView = null;
        listener = null;
    }
}
