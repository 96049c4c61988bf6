// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk), which no registry here serves:
// its entry point. Init keeps the context the ads draw with, succeeds and answers on the main looper.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import standin.ads.PlainAd;

public final class PAGSdk {
    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGBaseAd.sdkContext = context.getApplicationContext();
        PlainAd.post(callback::success);
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
