package com.evveza.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.common.io.FileManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shared helpers grouped by subject. getApp() is the running Application, found through the
 * framework, so no set-up call is needed.
 */
public class Util {

    /** The running Application, asked of the framework at each call. */
    @SuppressLint("PrivateApi")
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /**
     * Loads the picture at url and reports its dominant colour as "#RRGGBB"; a picture that fails
     * to load, or has no dominant swatch, reports white.
     */
    public static void getColorByUrl(Context context, String url, ColorByUrlListener listener) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Palette.Swatch swatch = Palette.from(resource).generate().getDominantSwatch();
                int rgb = swatch == null ? 0xFFFFFF : swatch.getRgb();
                listener.onGetColor(String.format("#%06X", rgb & 0xFFFFFF));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onGetColor("#FFFFFF");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static class App {

        public static Locale getCurrentLocale() {
            return getApp().getResources().getConfiguration().locale;
        }

        public static int getStatusBarHeight() {
            Resources res = Resources.getSystem();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public static boolean isStatusBarVisible(Activity activity) {
            int flags = activity.getWindow().getAttributes().flags;
            return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        }

        /** Dark status-bar icons when lightMode is true, light ones otherwise. */
        public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
            View decor = activity.getWindow().getDecorView();
            int vis = decor.getSystemUiVisibility();
            if (lightMode) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(vis);
        }
    }

    public static class Device {

        @SuppressLint("HardwareIds")
        public static String getAndroidID() {
            String id = Settings.Secure.getString(getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        /** The kernel's id of this boot, "" where it cannot be read. */
        public static String getBootId() {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            } catch (Exception e) {
                return "";
            }
        }

        /** The IMEI, "" without the permission or a phone. */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getIMEI() {
            try {
                TelephonyManager tm = (TelephonyManager) getApp().getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                return imei == null ? "" : imei;
            } catch (Exception e) {
                return "";
            }
        }

        /** A system property such as "ro.build.version.emui", "" when unset. */
        @SuppressLint("PrivateApi")
        public static String getRomVersion(String key) {
            try {
                return (String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class, String.class).invoke(null, key, "");
            } catch (Exception e) {
                return "";
            }
        }

        public static boolean isPhone() {
            TelephonyManager tm = (TelephonyManager) getApp().getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
        }

        public static boolean isTablet() {
            return (getApp().getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
    }

    public static class Gson {

        private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

        public static String toJson(Object object) {
            return GSON.toJson(object);
        }

        /** null when json is empty or does not parse. */
        public static <T> T fromJson(String json, Class<T> type) {
            try {
                return GSON.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }

        public static <T> T fromJson(String json, Type type) {
            try {
                return GSON.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }

        public static <T> T fromJson(String json, Class<T> type, T defaultValue) {
            T t = fromJson(json, type);
            return t == null ? defaultValue : t;
        }

        /** Turns already parsed data (a map of a JSON object) into type, through its JSON. */
        public static <T> T jsonToObjectByMapStr(Object map, Class<T> type) {
            return fromJson(toJson(map), type);
        }
    }

    public static class Network {

        public enum NetworkType {
            NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN
        }

        private static NetworkInfo activeInfo() {
            ConnectivityManager cm = (ConnectivityManager) getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public static boolean isConnected() {
            NetworkInfo info = activeInfo();
            return info != null && info.isConnected();
        }

        public static boolean isWifiConnected() {
            NetworkInfo info = activeInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        public static boolean isMobile() {
            NetworkInfo info = activeInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }

        public static NetworkType getNetworkType() {
            NetworkInfo info = activeInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.NETWORK_UNKNOWN;
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NetworkType.NETWORK_ETHERNET;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_WIFI;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NetworkType.NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NetworkType.NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NetworkType.NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G;
                default:
                    return NetworkType.NETWORK_UNKNOWN;
            }
        }

        /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, -1 any other. */
        public static int getOperation(Context context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            if (op == null) {
                return -1;
            }
            switch (op) {
                case "46000": case "46002": case "46004": case "46007": case "46008":
                    return 1;
                case "46001": case "46006": case "46009":
                    return 2;
                case "46003": case "46005": case "46011":
                    return 3;
                default:
                    return -1;
            }
        }
    }

    public static class Size {

        public static int dp2px(float dp) {
            return (int) (dp * getDensity() + 0.5f);
        }

        public static float getDensity() {
            return getApp().getResources().getDisplayMetrics().density;
        }

        public static int getDPI() {
            return getApp().getResources().getDisplayMetrics().densityDpi;
        }

        public static int getScreenWidth() {
            return getApp().getResources().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight() {
            return getApp().getResources().getDisplayMetrics().heightPixels;
        }
    }

    public static class Str {

        public static String getString(int resId, Object... args) {
            return getApp().getString(resId, args);
        }

        /** A byte count with its unit, e.g. 1536 gives "1.5KB". */
        public static String byte2String(long size) {
            return FileManager.getFormatLength(size);
        }
    }

    public static class Time {

        private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

        public static String millis2String(long millis) {
            return millis2String(millis, DEFAULT_PATTERN);
        }

        public static String millis2String(long millis, String pattern) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
        }

        public static long string2Millis(String time) {
            return string2Millis(time, DEFAULT_PATTERN);
        }

        /** Throws IllegalArgumentException when time does not fit the pattern. */
        public static long string2Millis(String time, String pattern) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public static long getDayStartTimeMillis(long millis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /** Today at hour:00 local time. */
        public static long getCurrentSpecifyTimeMills(int hour) {
            return getDayStartTimeMillis(System.currentTimeMillis()) + hour * 60 * 60 * 1000L;
        }

        /** Whole minutes left until midnight. */
        public static int getLastMinutes() {
            long end = getDayStartTimeMillis(System.currentTimeMillis()) + 24 * 60 * 60 * 1000L;
            return (int) ((end - System.currentTimeMillis()) / 60000L);
        }

        /** Minutes as text in the largest whole unit: 1440 gives "1天", 120 "2小时", 90 "90分钟". */
        public static String getTimeDesc(int minutes) {
            if (minutes > 0 && minutes % (24 * 60) == 0) {
                return minutes / (24 * 60) + "天";
            }
            if (minutes > 0 && minutes % 60 == 0) {
                return minutes / 60 + "小时";
            }
            return minutes + "分钟";
        }

        /**
         * Reads a daily counter stored as "yyyy-MM-dd_value": the value when the date is today,
         * 0 for another day or an empty or malformed record.
         */
        public static int getValueOfCurrentDay(String record) {
            if (record == null) {
                return 0;
            }
            int sep = record.lastIndexOf('_');
            if (sep < 0 || !record.substring(0, sep).equals(millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                return 0;
            }
            try {
                return Integer.parseInt(record.substring(sep + 1));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
