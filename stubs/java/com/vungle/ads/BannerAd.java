// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the banner ad: once loaded, its view is the plain ad of the asked size, reporting its
// impression when first on screen and its clicks.
package com.vungle.ads;

import android.content.Context;
import android.view.View;

import standin.ads.PlainAd;

public class BannerAd extends BaseAd {
    private final BannerAdSize adSize;
    private View bannerView;

    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId, new AdConfig());
        this.adSize = adSize;
    }

    @Override
    void onLoaded() {
        bannerView = PlainAd.view(context, COLOR, PlainAd.dp(context, adSize.getWidth()),
                PlainAd.dp(context, adSize.getHeight()), this::clicked);
        PlainAd.whenShown(bannerView, this::shown);
    }

    public View getBannerView() {
        return bannerView;
    }
}
