package com.evveza.common.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evveza.common.util.Util;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts for ad requests, each read once and then kept for the process. A value the device
 * will not give (no permission, no SIM, app not installed) is "".
 */
public class DeviceCache {

    private static String imei;
    private static String imsi;
    private static String macAddress;
    private static String operatorName;

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getIMEI(Context context) {
        if (imei == null) {
            imei = Util.Device.getIMEI();
        }
        return imei;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        if (imsi == null) {
            try {
                String id = telephony(context).getSubscriberId();
                imsi = id == null ? "" : id;
            } catch (Exception e) {
                imsi = "";
            }
        }
        return imsi;
    }

    /** The wlan0 hardware address as "aa:bb:..", "" where the system hides it. */
    public static String getMacAddress() {
        if (macAddress == null) {
            macAddress = "";
            try {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    byte[] mac = ni.getHardwareAddress();
                    if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                    }
                    macAddress = sb.toString();
                }
            } catch (Exception e) {
                macAddress = "";
            }
        }
        return macAddress;
    }

    public static String getNetworkOperatorName() {
        if (operatorName == null) {
            TelephonyManager tm = telephony(Util.getApp());
            String name = tm == null ? null : tm.getNetworkOperatorName();
            operatorName = name == null ? "" : name;
        }
        return operatorName;
    }

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Version code of HMS Core. */
    public static String getHMSCore(Context context) {
        return versionCodeOf(context, "com.huawei.hwid");
    }

    /** Version code of Huawei AppGallery, read from the package manager every time. */
    public static String directGetAgVersionCode(Context context) {
        return versionCodeOf(context, "com.huawei.appmarket");
    }

    /** Version code of the OPPO app store. */
    public static String getOppoAgVersionCode(Context context) {
        String code = versionCodeOf(context, "com.heytap.market");
        return code.isEmpty() ? versionCodeOf(context, "com.oppo.market") : code;
    }

    /** Version code of the vivo app store. */
    public static String getVivoAgVersionCode(Context context) {
        return versionCodeOf(context, "com.bbk.appstore");
    }

    private static String versionCodeOf(Context context, String packageName) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
