// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// the reward a rewarded ad grants (the app reads nothing of it).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
