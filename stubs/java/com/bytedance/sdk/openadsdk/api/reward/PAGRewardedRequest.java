// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// a load request (nothing to set).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
