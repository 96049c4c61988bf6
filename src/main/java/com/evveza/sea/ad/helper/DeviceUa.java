/*
 * Holds the user-agent in static fields. getUa loads it from AdStateStore at most once, and only
 * if it is still empty. setUa persists only the first non-empty value in this process, while every
 * non-empty value replaces the in-memory copy. Access is unsynchronized.
 */
package com.evveza.sea.ad.helper;

import android.text.TextUtils;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;

public class DeviceUa {
    static final String TAG = "YYDevice";
    private static String ua;
    private static boolean uaSaved;
    private static boolean uaLoaded;

    public static String getUa() {
        if (AdManager.AdDebugConfig.enabled) {
            String message = "getUa: " + ua;
        }
        if (TextUtils.isEmpty(ua) && !uaLoaded) {
            ua = AdStateStore.getAdUserAgent();
            uaLoaded = true;
            if (AdManager.AdDebugConfig.enabled){
                String message = "getUa from sp: " + ua;
            }
        }
        return ua;
    }

    public static void setUa(String tempUa) {
        if (AdManager.AdDebugConfig.enabled) {
            String message = "setUa: " + tempUa;
        }
        if (TextUtils.isEmpty(tempUa))
            return;
        if (!uaSaved) {
            AdStateStore.setAdUserAgent(tempUa);
            uaSaved = true;
        }
        ua = tempUa;
    }
}
