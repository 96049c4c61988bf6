// Stand-in for ZXingLite's LogUtils (com.github.jenly1314:zxing-lite). The served AARs need CameraX
// (androidx.camera), which Maven Central does not serve, so the library's closure can't be had here.
package com.king.zxing.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "ZXingLite";

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
