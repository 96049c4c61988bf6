/*
 * Clears stored WebView state on devices whose manufacturer string contains "bbk" or starts with
 * "vivo", when running on Android N or later. It empties the WebViewChromiumPrefs shared
 * preferences file and then deletes the GPUCache folder under app_webview in the app's data
 * directory, using a private recursive delete. Any exception during the clear is caught and
 * printed, so the caller gets no result or error back.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evveza.adreader.activity.EvveZaApplication;

import java.io.File;

public final class WebViewCacheCleaner {

    // 常量定义
    private static final String CHROMIUM_PREFS = "WebViewChromiumPrefs";
    private static final String WEBVIEW_DIR = "app_webview";
    private static final String GPU_CACHE_DIR = "GPUCache";

    /**
     * Deletes children before the entry itself because File.delete fails on a non-empty directory.
     * A null listing skips the loop and leaves it to the final delete, whose boolean result is
     * ignored.
     */
    private static void deleteRecursively(@NonNull File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }
        fileOrDirectory.delete();
    }

    public static void clearVivoWebViewCache() {
        // Context.getDataDir, used below, only exists from API 24 (N), so older releases return
        // before reaching it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        String manufacturer = Build.MANUFACTURER;
        // The name is lower-cased twice, once per test; an empty or null manufacturer skips the
        // clear.
        if (!TextUtils.isEmpty(manufacturer) &&
                (manufacturer.toLowerCase().contains("bbk") ||
                        manufacturer.toLowerCase().startsWith("vivo"))) {
            try {
                Context context = EvveZaApplication.getContext();

                // 清除 Chromium SharedPreferences
                SharedPreferences prefs = context.getSharedPreferences(CHROMIUM_PREFS, Context.MODE_PRIVATE);
                // apply commits the cleared file asynchronously and reports no failure.
                prefs.edit().clear().apply();

                // 清除 WebView GPU 缓存目录
                String separator = File.separator;
                File gpuCacheDir = new File(context.getDataDir() + separator + WEBVIEW_DIR + separator + GPU_CACHE_DIR);
                deleteRecursively(gpuCacheDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
