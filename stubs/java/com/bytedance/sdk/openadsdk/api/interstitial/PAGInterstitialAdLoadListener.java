// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// the load callback of PAGInterstitialAd.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGInterstitialAdLoadListener extends PAGLoadListener<PAGInterstitialAd> {
}
