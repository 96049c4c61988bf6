// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// a banner load request with its size.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
