// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// an app-open load request (the stand-in answers at once, so the timeout is not reached).
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    public void setTimeout(int timeout) {
    }
}
