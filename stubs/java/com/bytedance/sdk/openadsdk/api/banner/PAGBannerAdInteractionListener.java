// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// the show, click and close callbacks of PAGBannerAd.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGBannerAdInteractionListener extends PAGAdInteractionListener {
}
