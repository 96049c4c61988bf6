/*
 * Keeps one process-wide IP string, taken from the text before the first comma; empty or loopback
 * input leaves the previous value.
 */
package com.evveza.common.net;

import android.text.TextUtils;

public class YYNet {

    static final String TAG = "YYNet";
    private static String ip;

    public static String getIp() {
        return ip;
    }

    public static void setIp(String url, String ip) {
        if (TextUtils.isEmpty(ip) || "127.0.0.1".equals(ip)) {
            return;
        }

        // Only the first entry of a comma-separated list is kept, so "a,b" stores "a".
        if (ip.contains(",")) {
            YYNet.ip = ip.substring(0, ip.indexOf(","));
        } else {
            YYNet.ip = ip;
        }
    }


}
