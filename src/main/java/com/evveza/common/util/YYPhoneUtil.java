/*
 * Collects device and app details and caches each in static fields: a persisted random install
 * identifier, manufacturer checks, an escaped browser user agent, and the list of installed
 * non-system apps. The install identifier and the user agent are also stored in the YYKv store
 * under COMMON_KV_ID, so they survive process restarts. getInstallId only reads that value, so it
 * gives a non-empty result only after generateInstallId has stored one. The app-name and
 * package-name getters both read one shared cached app list, which refreshInstallAppList rebuilds.
 */
package com.evveza.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.common.util.bean.AppBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class YYPhoneUtil {

    final static String TAG = "YYPhone";

    static String mac;
    static String wifiState;
    static String imei;
    static String meid;
    static Location location;
    static String androidId;
    static String[] getImeis;
    static int simState = -1;
    static String imsi;
    static String iccid;
    static String ssid;
    static String bssid;
    static String simInfo;
    static String deviceId;
    static String userAgent;
    static List<AppBean> runningAppList;
    static List<AppBean> installAppList;
    static String ipv4;
    static String ipv6;
    /**
     * Store identifier shared by the install-id and user-agent entries.
     */
    static String COMMON_KV_ID = "yy_common_kv_id";
    static String KEY_USER_AGENT = "common_key_user_agent";

    static String installId;
    static String KEY_INSTALL_ID = "common_key_install_id";

    /**
     * Keeps a stored identifier if one exists; otherwise hashes random number + UUID hex + random
     * number with md5 and stores it, so repeated calls keep the same value.
     */
    public static void generateInstallId() {
        installId = YYKv.decodeStringValueWithID(COMMON_KV_ID, KEY_INSTALL_ID, "");
        if (TextUtils.isEmpty(installId)) {
            int property1 = YYUtils.getRandom(100000000, 999999999);
            int property2 = YYUtils.getRandom(100000000, 999999999);
            // A UUID with its dashes removed leaves 32 lowercase hex characters.
            String id = UUID.randomUUID().toString().replace("-", "").toLowerCase();

            installId = YYUtils.md5(property1 + id + property2);
            YYKv.encodeStringValueWithID(COMMON_KV_ID, KEY_INSTALL_ID, installId);
        }
    }

    /**
     * Falls back to the store when the static field is empty; the empty default means callers get
     * an empty string until generateInstallId has run.
     */
    public static String getInstallId() {
        if (TextUtils.isEmpty(installId)) {
            installId = YYKv.decodeStringValueWithID(COMMON_KV_ID, KEY_INSTALL_ID, "");
        }
        return installId;
    }

    /**
     * The context is not read; the first call caches an empty string and every later call returns
     * it.
     */
    public static String getMAC(final Context context) {
        if (mac != null) {
            return mac;
        }
        mac = "";
        return mac;
    }

    /**
     * Reads the raw manufacturer and lowercases it here; an empty value gives false.
     */
    public static boolean isVIVOPhone() {
        String phoneBrand = Build.MANUFACTURER;
        if (TextUtils.isEmpty(phoneBrand)) {
            return false;
        }
        return phoneBrand.toLowerCase().contains("bbk") || phoneBrand.toLowerCase().startsWith("vivo");
    }

    /**
     * getPhoneBrand returns lowercase text, so a match comes from the "huawei" or "honor" checks,
     * and "unknown" gives false.
     */
    public static boolean isHuaWei() {
        String phoneBrand = getPhoneBrand();
        return phoneBrand.contains("HUAWEI")
                || phoneBrand.contains("OCE")
                || phoneBrand.toLowerCase().contains("huawei")
                || phoneBrand.toLowerCase().contains("honor");
    }

    /**
     * Never returns null: a missing or empty manufacturer becomes "unknown".
     */
    public static String getPhoneBrand() {
        String phoneBrand = Build.MANUFACTURER;
        if (phoneBrand == null || phoneBrand.length() <= 0)
            return "unknown";
        phoneBrand = phoneBrand.toLowerCase();
        return phoneBrand;
    }

    public static String getIMEI(final Context context) {
        if (imei != null) {
            return imei;
        }
        imei = "";
        return imei;
    }

    /**
     * Lookup order is static cache, then store, then WebView; mode 2 stops before the WebView call
     * and returns empty without caching, so a later call with another mode can still resolve the
     * value.
     */
    public static String getUserAgent(Context context, int mode) {
        if (userAgent != null) {
            return userAgent;
        }
        userAgent = YYKv.decodeStringValueWithID(COMMON_KV_ID, KEY_USER_AGENT, (String) null);
        if (userAgent != null) {
            return userAgent;
        }
        if (mode == 2) {
            return "";
        }
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // The system property may be null as well, and that case is handled below.
            userAgent = System.getProperty("http.agent");
        }

        // A null result is neither cached nor stored, so the next call retries.
        if (userAgent == null) {
            return "";
        }
        // Escape non-printable / non-ASCII characters so the value is safe as an HTTP header
        StringBuilder sb = new StringBuilder();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        userAgent = sb.toString();
        // Storing the escaped form lets later processes skip the WebView lookup.
        YYKv.encodeStringValueWithID(COMMON_KV_ID, KEY_USER_AGENT, userAgent);

        return userAgent;
    }

    /**
     * A null or empty cache triggers a rescan, so a device with no user apps is rescanned on every
     * call.
     */
    private static List<AppBean> getInstallAppList(Context context) {
        if (installAppList != null && installAppList.size() > 0) {
            return installAppList;
        }
        refreshInstallAppList(context);
        return installAppList;
    }

    /**
     * 获取所有已安装应用程序的包名.
     */
    public static List<String> getInstallAppPackageName(Context context) {
        List<AppBean> mInstalledApps = getInstallAppList(context);
        // Returns null, not an empty list, when no apps were found.
        if (mInstalledApps == null || mInstalledApps.size() == 0) {
            return null;
        }

        List<String> mInstalledPackageNames = new ArrayList<>();
        for (AppBean info : mInstalledApps) {
            mInstalledPackageNames.add(info.getPackageName());
        }
        return mInstalledPackageNames;
    }

    /**
     * 获取所有已安装应用程序的应用名，如微信.
     */
    public static List<String> getInstallAppName(Context context) {
        List<AppBean> mInstalledApps = getInstallAppList(context);
        if (mInstalledApps == null || mInstalledApps.size() == 0) {
            return null;
        }

        List<String> mInstalledAppNames = new ArrayList<>();
        for (AppBean info : mInstalledApps) {
            mInstalledAppNames.add(info.getName());
        }
        return mInstalledAppNames;
    }

    /**
     * Builds a new list and swaps it in, so the previous contents are dropped rather than merged;
     * each entry records label, package name, version code and version name.
     */
    public static void refreshInstallAppList(Context ctx) {
        installAppList = new ArrayList<>();
        AppBean info;
        PackageManager manager = ctx.getPackageManager();
        List<PackageInfo> mInstalledPackages = manager.getInstalledPackages(0);
        for (PackageInfo mInstalledPackage : mInstalledPackages) {
            // Packages whose application flags include FLAG_SYSTEM are left out.
            if ((mInstalledPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            info = new AppBean();
            info.setName(manager.getApplicationLabel(mInstalledPackage.applicationInfo).toString());
            info.setPackageName(mInstalledPackage.applicationInfo.packageName);
            info.setVersionCode(mInstalledPackage.versionCode);
            info.setVersionName(mInstalledPackage.versionName);
            installAppList.add(info);
        }
    }

}
