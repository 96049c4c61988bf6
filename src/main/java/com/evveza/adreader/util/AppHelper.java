package com.evveza.adreader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.UserCache;
import com.evveza.data.conf.PhoneInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app's helpers: the default key-value store, dp conversions, JSON, device and app info,
 * dates, and the router that opens the screen a jump URL names.
 *
 * Jump URLs: http(s) opens the web page; the app schemes (evveza://, novelapp://, appreader://,
 * and a fourth reader scheme) name a screen by host and path: tab/..., tabV4/... (the main screen's tabs),
 * bookStore/search[?keyword=], bookStore/bookRead?bookId=, bookStore/v4/section/bannerList/{id}. Screens are
 * named by class, so a route works as soon as its screen is in the app; the URL goes along as the
 * intent's data.
 */
public class AppHelper {

    private static final Gson GSON = new Gson();

    static final String WEB_VIEW = "com.evveza.adreader.activity.WebViewActivity";
    static final String MAIN = "com.evveza.adreader.ui.main.MainActivity";
    static final String READ = "com.evveza.adreader.activity.ReadActivity";
    static final String SEARCH = "com.evveza.adreader.ui.search.SearchPageActivity";
    static final String BANNER_LIST = "com.evveza.adreader.ui.main.bookstore.bannerlist.RankBannerListActivity";

    private static Context app() {
        return EvveZaApplication.getContext();
    }

    private static DefaultKV kv() {
        return DefaultKV.getInstance(app());
    }

    // ---- key-value store ----

    public static String getStringPref(String key, String defaultValue) {
        return kv().getValue(key, defaultValue);
    }

    public static String getPrefString(String key, String defaultValue) {
        return getStringPref(key, defaultValue);
    }

    public static void putStringPref(String key, String value) {
        kv().putValue(key, value);
    }

    public static boolean getBoolPref(String key, boolean defaultValue) {
        return kv().getValue(key, defaultValue);
    }

    public static boolean getAgreementFlag(Context context, String key, boolean defaultValue) {
        return DefaultKV.getInstance(context).getValue(key, defaultValue);
    }

    public static void putBoolPref(String key, boolean value) {
        kv().putValue(key, value);
    }

    public static int getIntPref(String key, int defaultValue) {
        return kv().getValue(key, defaultValue);
    }

    public static void putIntPref(String key, int value) {
        kv().putValue(key, value);
    }

    public static long getLongPref(String key, long defaultValue) {
        return kv().getValue(key, defaultValue);
    }

    public static void putLongValue(String key, long value) {
        kv().putValue(key, value);
    }

    /** A set is kept as its JSON array. */
    public static Set<String> getStringSetPref(String key, Set<String> defaultValue) {
        Set<String> set = Util.Gson.fromJson(getStringPref(key, ""), new TypeToken<HashSet<String>>() {
        }.getType());
        return set == null ? defaultValue : set;
    }

    public static void putStringSetPref(String key, Set<String> value) {
        putStringPref(key, toJsonString(value));
    }

    public static void removeDefaultKvKey(String key) {
        kv().remove(key);
    }

    public static void saveMapToPrefs(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            kv().putValue(entry.getKey(), entry.getValue());
        }
    }

    /** The user picked (or skipped) the reading preference, so it is not asked again. */
    public static void setNoSexFlag() {
        putBoolPref("app_already_update_sex", true);
    }

    public static boolean isGenderNotSet() {
        String sex = getStringPref("sex_type_name", "");
        return TextUtils.isEmpty(sex) || Gender.UNKNOWN.getName().equals(sex);
    }

    public static boolean isAutoPageUnlocked() {
        return getBoolPref("auto_page_unlocked", false);
    }

    /** Called once the coin exchange for auto page succeeded on the server. */
    public static void setAutoPageUnlocked() {
        putBoolPref("auto_page_unlocked", true);
    }

    /** The reader's night mode, from the saved read settings. */
    public static boolean isNightMode() {
        try {
            JsonObject setting = JsonParser.parseString(getStringPref("read_setting_name", "")).getAsJsonObject();
            return setting.has("night") && setting.get("night").getAsBoolean();
        } catch (Exception e) {
            return false;
        }
    }

    // ---- sizes ----

    public static int dpToPxInt(float dp) {
        return (int) (dp * app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPxInt(dp);
    }

    public static int dpToPxLegacy(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    // ---- JSON ----

    private static String json(Object data) {
        return data instanceof String ? (String) data : GSON.toJson(data);
    }

    /** Parsed reply data (a map, list or JSON text) as type; null for null data. */
    public static <T> T convertToClass(Object data, Class<T> type) {
        return data == null ? null : GSON.fromJson(json(data), type);
    }

    public static <T> T convertToType(Object data, Type type) {
        return data == null ? null : GSON.fromJson(json(data), type);
    }

    public static <T> T fromJson(Object data, Class<T> type) {
        return convertToClass(data, type);
    }

    public static <T> T jsonToObject(Object data, Type type) {
        return convertToType(data, type);
    }

    public static <T> T fromJsonGeneric(Object data, Type type) {
        return convertToType(data, type);
    }

    /** null when the text is empty or does not parse. */
    public static <T> T fromJsonSafe(String json, Class<T> type) {
        try {
            return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson2(String json, Class<T> type) {
        return fromJsonSafe(json, type);
    }

    public static <T> T fromJsonWithDateFormat(String json, Type type) {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, type);
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String objToString(Object data) {
        return data instanceof String ? (String) data : GSON.toJson(data);
    }

    /** The text escaped for a single-quoted JavaScript string argument. */
    public static String toJsArg(String text) {
        if (text == null) return "";
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // ---- text ----

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "utf-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "utf-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Base64 text decoded as UTF-8; null when it does not decode. */
    public static String decodeText(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String removeWhitespace(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "");
    }

    /** At most max characters, an ellipsis marking a cut. */
    public static String truncateText(String text, int max) {
        if (text == null) return "";
        return text.length() <= max ? text : text.substring(0, max) + "…";
    }

    /** A word count in units of ten thousand, one decimal: 123456 gives "12.3". */
    public static String formatWanCount(int count) {
        return String.format(Locale.ROOT, "%.1f", count / 10000f);
    }

    // ---- time ----

    public static String formatNowDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" time. */
    public static String formatUpdateTime(String time) {
        return time == null || time.length() < 10 ? time : time.substring(0, 10);
    }

    public static int millisToSeconds(long millis) {
        return (int) (millis / 1000);
    }

    public static String currentTimeSecondsString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static long getInstallTimeSeconds(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000;
        } catch (Exception e) {
            return System.currentTimeMillis() / 1000;
        }
    }

    public static long getInstallTime() {
        return getInstallTimeSeconds(app());
    }

    // ---- app and device ----

    private static PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        String name = packageInfo().versionName;
        return name == null ? "" : name;
    }

    public static int getVersionCode(Context context) {
        return packageInfo().versionCode;
    }

    public static String getPackageName() {
        return app().getPackageName();
    }

    public static String getPackageName2() {
        return app().getPackageName();
    }

    public static String getAppLabel() {
        ApplicationInfo info = app().getApplicationInfo();
        return String.valueOf(app().getPackageManager().getApplicationLabel(info));
    }

    public static String getAppName() {
        return getAppLabel();
    }

    /** The distribution channel, from the manifest's "channel" meta-data. */
    public static String getChannelId() {
        try {
            ApplicationInfo info = app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("channel");
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A device id made once and kept in the store. */
    public static String getDeviceId(Context context) {
        DefaultKV store = DefaultKV.getInstance(context);
        String id = store.getValue("device_id", "");
        if (TextUtils.isEmpty(id)) {
            String androidId = Util.Device.getAndroidID();
            id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
            store.putValue("device_id", id);
        }
        return id;
    }

    public static String getDeviceTag(Context context) {
        return getDeviceId(context);
    }

    public static String getImei() {
        return Util.Device.getIMEI();
    }

    public static String getAdId() {
        return Util.Device.getAndroidID();
    }

    /** The OAID of the device info, "" before it is known. */
    public static String getDeviceExtraId() {
        PhoneInfo info = UserCache.instance.getPhoneInfo();
        return info == null || info.getOaId() == null ? "" : info.getOaId();
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) sb.append(String.format("%02X:", b));
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getCarrierName() {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getNetworkTypeName() {
        return Util.Network.isConnected() ? Util.Network.getNetworkType().name().replace("NETWORK_", "") : "NONE";
    }

    /** 0 none, 1 wifi, 2 mobile. */
    public static int getNetworkType(Context context) {
        if (!Util.Network.isConnected()) return 0;
        return Util.Network.isWifiConnected() ? 1 : 2;
    }

    public static boolean isNetworkConnected() {
        return Util.Network.isConnected();
    }

    public static PhoneInfo getPhoneInfo() {
        PhoneInfo info = new PhoneInfo();
        info.setAndroidId(Util.Device.getAndroidID());
        info.setImei(getImei());
        info.setSysModel(Build.MODEL);
        info.setSysVersion(Build.VERSION.RELEASE);
        info.setNetIsp(getCarrierName());
        info.setMac(getMacAddress());
        info.setUa(getUserAgent());
        return info;
    }

    public static PhoneInfo getPhoneInfoWithContext(Context context) {
        PhoneInfo info = getPhoneInfo();
        info.setUtId(getUtId(context, info));
        info.setInstallTime(getInstallTimeSeconds(context));
        return info;
    }

    /** The device's install id: the MD5 of its ids, the device id and the install time. */
    public static String getUtId(Context context, PhoneInfo info) {
        String source = info.getAndroidId() + info.getImei() + info.getSysModel() + getDeviceId(context) + getInstallTimeSeconds(context);
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    /** The app's notification settings page; the app details page where that is missing. */
    public static void openAppNotificationSettings(Context context, String action) {
        Intent intent = new Intent(action);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        try {
            startFrom(context, intent);
        } catch (Exception e) {
            startFrom(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
        }
    }

    public static void openSystemSettings(Context context, String action) {
        openAppNotificationSettings(context, action);
    }

    // ---- window ----

    public static void setNavigationBarColorRes(int colorRes, Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setWindowBrightness(Context context, float brightness) {
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    public static void useSystemBrightness(Context context) {
        setWindowBrightness(context, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    // ---- screens and jump URLs ----

    private static void startFrom(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent screen(Context context, String className) {
        return new Intent().setClassName(context, className);
    }

    /** Starts the screen with the map's values as extras (by their type). */
    public static void startActivityWithParams(Context context, Class<?> screen, Map<String, Object> params) {
        Intent intent = new Intent(context, screen);
        if (params != null) for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) intent.putExtra(e.getKey(), (int) (Integer) v);
            else if (v instanceof Boolean) intent.putExtra(e.getKey(), (boolean) (Boolean) v);
            else if (v instanceof Long) intent.putExtra(e.getKey(), (long) (Long) v);
            else if (v != null) intent.putExtra(e.getKey(), v.toString());
        }
        startFrom(context, intent);
    }

    public static void openBookReader(Activity activity, boolean isTmpBook, int bookId, int chapterId, String trace) {
        Intent intent = screen(activity, READ);
        intent.putExtra("keyBookId", bookId);
        intent.putExtra("keyChapterId", chapterId);
        intent.putExtra("keyIsTmpBook", isTmpBook);
        intent.putExtra("keyIsTmpBookTrace", trace);
        activity.startActivity(intent);
    }

    public static void startReadBook(Activity activity, boolean isTmpBook, int bookId, int chapterId, String trace) {
        openBookReader(activity, isTmpBook, bookId, chapterId, trace);
    }

    /** The web page screen; action names the page's role (WebViewActivity's actions). */
    public static void openWebPage(Context context, String url, String title, String action, String statusBarColor, String trace) {
        Intent intent = screen(context, WEB_VIEW);
        intent.putExtra("url_data", url);
        intent.putExtra("title_data", title);
        intent.putExtra("action_data", action);
        intent.putExtra("from", trace);
        if (!TextUtils.isEmpty(statusBarColor)) intent.putExtra("status_bar_color", statusBarColor);
        startFrom(context, intent);
    }

    public static void openWebViewFromContext(Context context, String url, String title, String action, String trace) {
        openWebPage(context, url, title, action, "", trace);
    }

    /** As openWebViewFromContext, the page asked to fill the screen (YYFullScreen=1). */
    public static void openFullScreenWebViewFromContext(Context context, String url, String title, String action, String trace) {
        openFullScreenWebViewFromContext(context, url, title, action, "", trace);
    }

    public static void openFullScreenWebViewFromContext(Context context, String url, String title, String action, String statusBarColor, String trace) {
        if (url != null && !url.contains("YYFullScreen=")) url += (url.contains("?") ? "&" : "?") + "YYFullScreen=1";
        openWebPage(context, url, title, action, statusBarColor, trace);
    }

    public static void jumpToUrl(Activity activity, String url, String title, String trace) {
        jumpToUrl(activity, url, title, trace, "");
    }

    /** Opens the screen the URL names; an empty or unknown URL opens nothing. */
    public static void jumpToUrl(Activity activity, String url, String title, String trace, String args) {
        Intent intent = routeIntent(activity, url, title, trace, args);
        if (intent != null) activity.startActivity(intent);
    }

    public static void dispatchJumpUrl(Activity activity, String url, String title, String trace, int pageLevel) {
        dispatchJumpUrl(activity, url, title, trace, pageLevel, "");
    }

    /** As jumpToUrl, the caller's page level handed to the screen (for its reports). */
    public static void dispatchJumpUrl(Activity activity, String url, String title, String trace, int pageLevel, String args) {
        Intent intent = routeIntent(activity, url, title, trace, args);
        if (intent == null) return;
        intent.putExtra("KEY_LEVEL", pageLevel);
        activity.startActivity(intent);
    }

    public static void openJumpUrl(Activity activity, String url, String title, String trace) {
        jumpToUrl(activity, url, title, trace);
    }

    public static void openUrl(Activity activity, String url, String title, String trace) {
        jumpToUrl(activity, url, title, trace);
    }

    public static void openLink(Activity activity, String url, String title, String trace) {
        jumpToUrl(activity, url, title, trace);
    }

    public static void openPage(Activity activity, String url, String title, String trace, int pageLevel, String args) {
        dispatchJumpUrl(activity, url, title, trace, pageLevel, args);
    }

    /** A feed item naming a book opens its first-chapter preview; any other link opens as jumpToUrl. */
    public static void openFeedItem(Activity activity, String url, String title, String trace, String imageUrl) {
        String bookId = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("bookId");
        if (TextUtils.isEmpty(bookId)) jumpToUrl(activity, url, title, trace);
        else com.evveza.adreader.activity.FeedDetailActivity.startFeedDetailActivity(activity, bookId, title, trace, imageUrl);
    }

    /** Opens the URL's screen above the main screen, so going back lands on the home page. */
    public static void jumpWithBackHome(Activity activity, String url, String title, String trace) {
        jumpWithBackHome(activity, url, title, trace, "");
    }

    public static void jumpWithBackHome(Activity activity, String url, String title, String trace, String args) {
        Intent intent = routeIntent(activity, url, title, trace, args);
        if (intent == null) return;
        Intent home = screen(activity, MAIN).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (MAIN.equals(intent.getComponent().getClassName())) activity.startActivity(intent);
        else activity.startActivities(new Intent[]{home, intent});
    }

    static Intent routeIntent(Context context, String url, String title, String trace, String args) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Intent intent = screen(context, WEB_VIEW);
            intent.putExtra("url_data", url);
            intent.putExtra("title_data", title);
            intent.putExtra("action_data", args);
            intent.putExtra("from", trace);
            return intent;
        }
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        Intent intent;
        if (host.startsWith("tab")) {
            intent = screen(context, MAIN).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if ("bookStore".equals(host) && path.startsWith("/search")) {
            intent = screen(context, SEARCH);
            String keyword = uri.getQueryParameter("keyword"); // a hot word's link names its word
            intent.putExtra("search_key_board", keyword == null ? "" : keyword);
            intent.putExtra("search_key_trace", trace);
        } else if ("bookStore".equals(host) && path.startsWith("/bookRead")) {
            intent = screen(context, READ);
            intent.putExtra("keyBookId", parseInt(uri.getQueryParameter("bookId")));
            intent.putExtra("keyIsTmpBookTrace", trace);
        } else if ("bookStore".equals(host) && path.startsWith("/v4/section/bannerList/")) {
            intent = screen(context, BANNER_LIST);
            intent.putExtra("KEY_SECTION_ID", uri.getLastPathSegment());
            intent.putExtra("KEY_TRACE", trace);
            intent.putExtra("KEY_TITLE", title);
        } else {
            return null;
        }
        intent.setData(uri);
        return intent;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The book a deep link opened the app into; 0 when the app was not opened that way. */
    public static int getDeeplinkBookId() {
        return getIntPref("deeplink_book_id", 0);
    }
}
