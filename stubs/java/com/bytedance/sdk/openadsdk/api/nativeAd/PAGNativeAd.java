// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// the native ad. Registering its views reports the impression when the container is first on
// screen and clicks on the click and creative views; win/loss notices go nowhere (no ad server).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import java.util.List;

import standin.ads.PlainAd;

public class PAGNativeAd extends PAGBaseAd {
    private final PAGNativeAdData data = new PAGNativeAdData(
            PlainAd.view(sdkContext, COLOR, -1, -1, this::clicked), PlainAd.view(sdkContext, COLOR, -2, -2, null));

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        load(placementId, listener, PAGNativeAd::new);
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        this.listener = listener;
        PlainAd.registerClicks(clickViews, this::clicked);
        PlainAd.registerClicks(creativeViews, this::clicked);
        PlainAd.whenShown(container, this::showed);
    }

    public void win(Double auctionBidToWin) {
    }

    public void loss(Double auctionPrice, String lossReason, String winBidder) {
    }
}
