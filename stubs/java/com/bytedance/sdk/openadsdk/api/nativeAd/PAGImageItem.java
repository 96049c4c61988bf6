// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// an image of a native ad, by URL.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
    private final String imageUrl;

    public PAGImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
