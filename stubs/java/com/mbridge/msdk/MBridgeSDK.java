// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the SDK object. Init keeps track of the resumed activity (the full-screen ads show over it),
// succeeds and answers on the main looper.
package com.mbridge.msdk;

import android.app.Application;
import android.content.Context;

import com.mbridge.msdk.out.DeveloperTransferIdInfo;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

import standin.ads.PlainAd;

public class MBridgeSDK {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void setDeveloperIds(DeveloperTransferIdInfo info) {
    }

    public void init(Map<String, String> configMap, Context context, SDKInitStatusListener listener) {
        if (context.getApplicationContext() instanceof Application) {
            PlainAd.track((Application) context.getApplicationContext());
        }
        PlainAd.post(listener::onInitSuccess);
    }
}
