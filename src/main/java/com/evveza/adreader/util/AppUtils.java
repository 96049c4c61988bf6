/*
 * Static helpers for an Android reading app cover several areas: screen and keyboard control, view
 * sizing, hashing, text splitting, date arithmetic, device and package checks, ad-free status, and
 * signed event reports. Most helpers are independent and reach shared state only through
 * SettingsStore, DefaultKV, AppConfigManager and the application singleton. Every report builder
 * follows the same path: fill a parameter object, sort selected fields in a TreeMap, join them as
 * key=value pairs, and pass that text to AdConfigCrypt.sign. The signature is then wrapped with
 * the device and user ids into JSON, passed through AdConfigCrypt.encrypt and stored as the extend
 * field before Gson serializes the whole object. The only mutable state held here is the
 * package-install cache read and written by isPackageInstalled.
 */
package com.evveza.adreader.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.sea.ad.report.event.ExtendedReportParams;
import com.evveza.sea.ad.report.event.OpenReportParams;
import com.evveza.sea.ad.report.event.ReportParams;
import com.evveza.sea.ad.report.event.ReportParamsLite;
import com.evveza.sea.ad.report.event.ReportParamsSimple;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 通用工具集合。
 */
public class AppUtils {

    private static final String TAG = "Utils";

    /**
     * Posts the flag change through YYHandler so callers may be on any thread; the catch covers
     * only the posting, not the window call that later runs on the UI thread.
     */
    public static void releaseScreenOn(Activity activity) {
        try {
            YYHandler.getInstance().runOnUi(() -> activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕常亮，非全屏，应该放在setContentView()函数之后，否则不生效
     *
     * @param activity activity
     */
    public static void keepScreenOn(Activity activity) {
        try {
            // Runs through YYHandler.runOnUi so the flag is set from the UI thread; an exception
            // inside the lambda happens after this try block has already returned.
            YYHandler.getInstance().runOnUi(() -> activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断指定Activity是否位于任务栈顶
     */
    public static boolean isTopActivity(Context context, String className) {
        // A null context or an empty class name returns false without querying the system.
        if (context != null && !TextUtils.isEmpty(className)) {
            // Asks for only the most recent task and compares its top activity's fully qualified
            // class name; on Android 5.0 and later getRunningTasks reports only the caller's own
            // tasks, so this detects this app's activities only.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0
                    && className.equals(runningTasks.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取广告推广状态
     */
    public static int getAdStatus() {
        // VIP status is checked first, so a VIP user gets 2 even when ads are enabled; otherwise 1
        // means ads are on and 0 means the config reports them closed.
        if (SettingsStore.isUserVipActive()) {
            return 2;
        }
        if (!AppConfigManager.getInstance().isAdClosed()) {
            return 1;
        }
        return 0;
    }


    /**
     * MD5 加密
     *
     * @param str 需要加密的字符串
     * @return 加密后字符串
     */
    public static String md5(String str) {
        byte[] digest = null;
        // Null and empty input both yield an empty string, as does any digest failure below.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset, so the same text hashes
            // identically only where that charset matches.
            digest = md.digest(str.getBytes());
            for (byte be : digest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255 ("ff"), and the next
                // line pads single digits, so byte 5 becomes "05" and the result is always 32
                // lowercase hex characters.
                String hex = Integer.toHexString(be & 0xFF);
                if (hex.length() == 1) hex = '0' + hex;
                result.append(hex);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 文件的MD5值，非文件或读取失败时返回null
     */
    public static String getFileMd5(File file) {
        // Directories and missing paths return null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            while (true) {
                // Reads in 1024-byte blocks and feeds only the bytes actually read, so a short
                // final block is hashed correctly; -1 marks end of file.
                int len = in.read(buffer, 0, 1024);
                if (len == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The 16-byte digest is read as a positive number (signum 1) and printed in base 16.
        return new BigInteger(1, digest.digest()).toString(16);
    }


    /**
     * 按固定长度拆分过长的行
     */
    private static List<String> splitLongLines(String content) {
        // Lines longer than 58 characters are cut into 58-character pieces with the remainder
        // last; e.g. a 130-character line gives 58, 58 and 14, and a 116-character line gives two
        // 58-character pieces.
        int width = 58;
        // Splitting on newline keeps empty lines between text, but String.split drops trailing
        // empty strings.
        String[] lines = content.split("\n");
        List<String> processedLines = new ArrayList<>();

        for (String line : lines) {
            if (line.length() <= width) {
                processedLines.add(line);
            } else {
                boolean isOut = false;
                while (!isOut) {
                    String s = line.substring(0, width);
                    processedLines.add(s);
                    line = line.substring(width);
                    if (line.length() <= width) {
                        processedLines.add(line);
                        isOut = true;
                    }
                }
            }
        }
        return processedLines;
    }

    //字符串组合
    public static String format2(String format, Object... args) {
        // Uses the device's default locale, so numbers inside the format follow the user's
        // regional settings, e.g. a decimal comma in some locales.
        return new Formatter(Locale.getDefault()).format(format, args).toString();
    }


    public static int getCardWidth() {
        // Takes 78% of the current display width in pixels, truncated; a 1080-pixel width gives
        // 842.
        int screenWidth = EvveZaApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        return (int) (screenWidth * 0.78);
    }


    public static int getContentWidth() {
        // 1. 获取屏幕宽度
        int screenWidth = EvveZaApplication.getContext().getResources().getDisplayMetrics().widthPixels;

        // 2. 获取 padding 总宽度（12dp x 2）
        int padding12dp = (int) ScreenUtils.dpToPx(EvveZaApplication.getContext(), 12);
        // Both sides are padded, so at density 3 a 1080-pixel screen leaves 1080 - 2 × 36 = 1008
        // pixels.
        int totalPadding = padding12dp * 2;

        // 3. 返回内容宽度
        return screenWidth - totalPadding;
    }

    /**
     * 设置View的宽高，仅支持FrameLayout、RelativeLayout、LinearLayout作为父布局
     */
    public static void setViewSize(View view, int width, int height) {
        // The parent's type decides which LayoutParams subclass to cast to; a view in any other
        // parent, or with no parent, is left unchanged, and each cast expects the params to
        // already match that parent type.
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    /**
     * 日期处理工具类
     */
    public static class DateUtils {

        /**
         * The lint suppression covers a SimpleDateFormat built without an explicit locale, so the
         * pattern uses the device's default locale and time zone.
         */
        @SuppressLint("SimpleDateFormat")
        public static String nowDateTime() {
            // Each call builds its own SimpleDateFormat, so concurrent callers share no formatter
            // state.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        }

        /**
         * @param time 时间戳
         * @return 返回时间格式化字符串
         */
        public static String formatTime(long time) {
            // Formats epoch milliseconds in the default time zone; buildExposureReport uses this
            // for its exTime field, so changing the pattern changes the signed text there.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        }

        // 计算两个时间相差天数 today-recordDay
        public static int daysSince(String recordDay) {
            // Empty or null input and any parse failure both return -1, the same value a record
            // one day in the future within the same year produces.
            if (TextUtils.isEmpty(recordDay)) {
                return -1;
            }
            try {
                int dsum = 0;
                Calendar today = Calendar.getInstance();
                today.setTime(new Date(System.currentTimeMillis()));
                Calendar record = Calendar.getInstance();
                // The input must match yyyy-MM-dd HH:mm:ss; only the calendar day matters, since
                // the result compares day-of-year numbers and ignores the time of day.
                record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(recordDay));
                if (record.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    // Within one year this is the plain day-of-year difference, so 23:59 yesterday
                    // and 00:01 today are one day apart.
                    return today.get(Calendar.DAY_OF_YEAR) - record.get(Calendar.DAY_OF_YEAR);
                } else {
                    //累加两者之间各整年的天数，maxDayOfYear会修改传入的Calendar，故用临时对象
                    int recordYear = record.get(Calendar.YEAR);
                    int todayYear = today.get(Calendar.YEAR);
                    dsum = today.get(Calendar.DAY_OF_YEAR) - record.get(Calendar.DAY_OF_YEAR);
                    Calendar yearCal = Calendar.getInstance();
                    // Across years, it starts from the day-of-year difference and adds the length
                    // of each whole year from the earlier year up to the later one. For example, a
                    // record on day 365 of a 365-day year and today on day 2 of the next year
                    // gives 2 - 365 + 365 = 2. If the record year is the later one, the lengths
                    // are subtracted instead, giving a negative count.
                    for (int y = Math.min(recordYear, todayYear); y < Math.max(recordYear, todayYear); y++) {
                        // One Calendar can be reused because each iteration sets the year first,
                        // before maxDayOfYear moves it to 31 December.
                        yearCal.set(y, Calendar.JANUARY, 1);
                        int days = maxDayOfYear(yearCal);
                        dsum += recordYear < todayYear ? days : -days;
                    }

                }
                return dsum;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * Returns the day-of-year number of 31 December in the given calendar's year, which is 365
         * or 366. It moves the passed calendar to that date, and a null calendar means the current
         * year.
         */
        public static int maxDayOfYear(Calendar calender) {
            try {
                Calendar tmpCal = calender;
                if (tmpCal == null) {
                    tmpCal = Calendar.getInstance();
                }
                int year = tmpCal.get(Calendar.YEAR);
                tmpCal.set(year, Calendar.DECEMBER, 31);
                return tmpCal.get(Calendar.DAY_OF_YEAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 365 is the fallback if the calendar throws.
            return 365;
        }

        public static String today() {
            return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        }

        /**
         * 今天的23：59：59（定时用）
         *
         * @return long
         */
        public static Long endOfToday() {
            Calendar today = Calendar.getInstance();
            // The fields constructor leaves milliseconds at 0, so the result is today at
            // 23:59:59.000 local time, one second before midnight.
            Calendar end = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 23, 59, 59);
            return end.getTimeInMillis();
        }

        //判断当前时间（HH:mm:ss）是否处于 切片时间段内
        public static boolean inTimeRange(String timeStart, String timeEnd) {
            // Both bounds are placed on today's date, so times must be in HH:mm:ss form and the
            // end must be later than the start for any true result.
            String todayYMD = AppHelper.formatNowDate("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateStart = null;
            try {
                dateStart = sdf.parse(todayYMD + " " + timeStart);
                Date dateEnd = sdf.parse(todayYMD + " " + timeEnd);
                Date now = new Date(System.currentTimeMillis());
                // The comparison is strict: a current time exactly equal to either bound returns
                // false, as does any parse error.
                if (now.after(dateStart) && now.before(dateEnd)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * @param day yyyy-MM-dd HH:mm:ss
         * @return 是否是今天
         */
        public static boolean isToday(String day) {
            // Returns false for empty input and for text not in yyyy-MM-dd HH:mm:ss form.
            if (TextUtils.isEmpty(day)) {
                return false;
            }
            try {
                Calendar today = Calendar.getInstance();
                today.setTime(new Date(System.currentTimeMillis()));
                Calendar record = Calendar.getInstance();
                record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day));
                int recordYear = record.get(Calendar.YEAR);
                int recordDay = record.get(Calendar.DAY_OF_YEAR);
                int year = today.get(Calendar.YEAR);
                int day_of_year = today.get(Calendar.DAY_OF_YEAR);
                // Year and day-of-year together identify a local calendar day, so any time on
                // today's date matches.
                if (recordYear == year && recordDay == day_of_year) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public static String formatDuration(long ms) {
            StringBuilder sb = new StringBuilder();
            // Splits whole seconds into hours, minutes and seconds; fractional seconds are
            // truncated.
            int s = (int) (ms / 1000L); //second
            int h = 0;
            int m; //minute
            if (s >= 60) {
                m = s / 60;
                s %= 60;
            } else {
                m = 0;
            }
            if (m >= 60) {
                h = m / 60;
                m %= 60;
            }
            // The hour field appears only when nonzero, so 59,000 ms gives "00:59" and 3,725,000
            // ms gives "01:02:05"; minutes and seconds are always zero-padded to two digits.
            if (h > 0) {
                if (h < 10) {
                    sb.append("0");
                }
                sb.append(h);
                sb.append(":");
            }
            if (m < 10) {
                sb.append("0");
            }
            sb.append(m);
            sb.append(":");
            if (s < 10) {
                sb.append("0");
            }
            sb.append(s);

            return sb.toString();
        }


    }

    public static class ViewUtils {
        public static void removeFromParent(View view) {
            // Null views, and views whose parent is not a ViewGroup, are ignored, so this can be
            // called on a detached view before adding it somewhere else.
            if (view != null) {
                try {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static int dipToPx(Context context, float dipValue) {
        // Adds 0.5 before truncating, which rounds positive values to the nearest pixel; e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28. The density comes from DeviceInfoManager, not
        // from the context passed in.
        float scale = DeviceInfoManager.getInstance().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static String substringSafe(String str, int start, int end) {
        // Only the end is clamped. A start past the string's length returns null, a start equal to
        // the length returns an empty string, and an end past the length is cut to the length; on
        // "abcde", (2, 9) gives "cde" and (6, 9) gives null.
        if (start > str.length()) {
            return null;
        }
        if (end > str.length()) {
            return str.substring(start, str.length());
        }
        return str.substring(start, end);
    }

    public static class NightModeChecker {
        /**
         * 8 × 60 × 60 × 1000 = 28,800,000 ms.
         */
        public static final long CONFIRM_INTERVAL_MILLIS = 8 * 60 * 60 * 1000; // 8小时
        public static final int PASSWORD_CHECK_CODE = 2400;

        // 检查是否需要密码验证
        public static boolean needPasswordConfirm() {
            // Only channel type 3 ever asks for confirmation; every other channel returns false
            // immediately.
            int channelId = AppState.AppChannel.getChannelType();
            if (channelId != 3) {
                return false;
            }

            // A missing timestamp defaults to 0, so a user who has never confirmed is always past
            // the interval and only the hour check remains.
            long lastConfirmTime = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_last_confirm_password_night", 0L);

            // 判断是否超过8小时
            if (System.currentTimeMillis() - lastConfirmTime > CONFIRM_INTERVAL_MILLIS) {
                // 判断当前时间是否在允许确认的时间范围内(夜间22点-早上6点)
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(new Date());
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Hours 22 and 23 and 0 through 5 count as night; at 06:00 the check already
                // returns false.
                return hour >= 22 || hour < 6;
            }
            return false;
        }
    }

    public static void customizeFastScrollThumb(ListView listView, int thumbDrawableId, int width, int height) {
        try {
            // Reaches AbsListView's private fast-scroller object by reflection. If the field is
            // absent on this platform version, or fast scroll was never enabled and the scroller
            // is null, the exception is caught and the thumb keeps its default look.
            Field f = AbsListView.class.getDeclaredField("mFastScroll");
            f.setAccessible(true);
            Object mFastScroller = f.get(listView);

            Field f2 = mFastScroller.getClass().getDeclaredField("mThumbImage");
            f2.setAccessible(true);
            ImageView mThumbImage = (ImageView) f2.get(mFastScroller);
            // width and height are in dp and become minimum sizes in pixels, so the thumb can
            // still end up larger than requested.
            mThumbImage.setImageDrawable(ResourceUtils.getResources().getDrawable(thumbDrawableId));
            mThumbImage.setMinimumWidth((int) ScreenUtils.dpToPx(listView.getContext(), width));
            mThumbImage.setMinimumHeight((int) ScreenUtils.dpToPx(listView.getContext(), height));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class TagIconResolver {
        public static final int getTagIcon(String classUrl, int evvezaTag) {
            // Tag 0 shows the original mark only when a class URL is present; with an empty URL it
            // falls through to 0.
            if (evvezaTag == 0) {
                if (!TextUtils.isEmpty(classUrl)) {
                    return R.drawable.vector_book_mark_original;
                }
            } else if (evvezaTag == 1) {
                return R.drawable.vector_tag_renqi;
            } else if (evvezaTag == 2) {
                return R.drawable.vector_tag_yuanchuang;
            } else if (evvezaTag == 3) {
                return R.drawable.vector_tag_huobao;
            } else if (evvezaTag == 4) {
                return R.drawable.vector_tag_qianli;
            } else if (evvezaTag == 5) {
                return R.drawable.vector_tag_jingpin;

            } else if (evvezaTag == 6) {
                return R.drawable.vector_tag_gaofen;

            }
            // 0 is never a valid resource id, so callers can treat it as no icon; this is also the
            // result for any tag outside 0 to 6.
            return 0;
        }
    }

    /**
     * 判断应用是否在前台。
     */
    public static boolean isAppForeground() {
        // Reads the activity counter kept on the application instance; the result is true while at
        // least one activity is counted.
        boolean isForeground = EvveZaApplication.getInstance().activityCount > 0;
        return isForeground;
    }

    public static boolean isWelfareSignedToday() {
        String today = AppHelper.formatNowDate("yyyy-MM-dd");
        // Compares today's yyyy-MM-dd text with the day stored under key_welfare_sign_tip, so a
        // stored day from any earlier date returns false.
        String signDay = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_welfare_sign_tip", "");
        return today.equals(signDay);
    }

    public static boolean isInNoAdWindow(Context context) {
        // Either an active VIP or an unexpired reward time from isBeforeExpiry counts as ad-free.
        boolean noA1 = SettingsStore.isUserVipActive();
        // 接口配置免广告
        boolean notExpired = isBeforeExpiry(context);
        return noA1 || notExpired;
    }

    public static boolean isBeforeExpiry(Context context) {
        // The stored value is an absolute expiry time in epoch milliseconds; a value of 0 or any
        // past time means expired.
        long t = SettingsStore.getTtsRewardVideoViewTime();
        return (System.currentTimeMillis() < t);
    }


    public static boolean isNotExpired(Context context) {
        long t = SettingsStore.getTtsRewardSetViewTime();
        // Unlike isBeforeExpiry, a stored 0 here counts as not expired, so an unset time is
        // treated as still valid.
        if (t == 0) {
            return true;
        }
        return (System.currentTimeMillis() < t);
    }

    /**
     * 是否为系统应用
     */
    public static boolean isSystemApp(ResolveInfo resolveInfo) {
        // Tests the FLAG_SYSTEM bit of the owning application, so preinstalled system packages are
        // excluded even when they show a launcher icon.
        return (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * 获取带桌面入口的非系统应用包名
     */
    public static List<String> getInstalledApps(Context context) {
        List<String> packages = new ArrayList<>();
        // Matches every activity that appears in the launcher; the platform's package-visibility
        // rules may limit what queryIntentActivities returns.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = info.activityInfo;
            if (!isSystemApp(info)) {
                // A package with several launcher activities is added once per activity, so the
                // list can hold duplicates.
                packages.add(activityInfo.applicationInfo.packageName);
            }
        }
        return packages;
    }

    /**
     * 书架中所有书籍id，以逗号分隔
     */
    public static String getBookShelfIds() {
        String ids = "";
        try {
            // The ids keep the shelf manager's list order; an empty or null list gives "", as does
            // any exception.
            List<BookShelfRenderObject> list = BookShelfManager.getInstance().getShelfItems();
            if (list != null && list.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    // An empty builder marks the first element, so ids 12, 40 and 7 become
                    // "12,40,7" with no leading comma.
                    if (sb.length() <= 0) {
                        sb.append(list.get(i).bookShelfItem.getBookId());
                    } else {
                        sb.append(",");
                        sb.append(list.get(i).bookShelfItem.getBookId());
                    }
                }
                ids = sb.toString();
            }
            return ids;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    // 判断某包名应用是否安装
    // 缓存键：包名，值：安装状态（true=已安装）
    private static final HashMap<String, Boolean> installedPackageCache = new HashMap<>();


    /**
     * Checks install status through a process-wide cache keyed by package name. Entries are never
     * removed here, so a package installed or removed after its first check keeps its cached
     * answer until the process restarts.
     */
    public static boolean isPackageInstalled(Context ctx, String pkg) {
        // A null context falls back to the application instance.
        ctx = ctx == null ? EvveZaApplication.getInstance() : ctx;
        // 优先读缓存，若已检查过直接返回
        if (installedPackageCache.containsKey(pkg) && installedPackageCache.get(pkg) != null) {
            return Boolean.TRUE.equals(installedPackageCache.get(pkg));
        }
        // Channel type 2 reports every uncached package as not installed, without querying or
        // caching.
        if (AppState.AppChannel.getChannelType() == 2) {
            return false;
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an unknown package; other exceptions
            // are not caught here and reach the caller.
            pm.getPackageInfo(pkg, 0);
            // 若应用未安装，PackageManager会抛出该异常
        } catch (PackageManager.NameNotFoundException e) {
            // 缓存“未安装”状态，避免后续重复检查
            installedPackageCache.put(pkg, false);
            return false;
        }
        // 缓存“已安装”状态，避免后续重复查询
        installedPackageCache.put(pkg, true);
        return true;
    }


    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-level notification switch reported by NotificationManagerCompat;
        // per-channel settings are not considered.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void gotoNotificationSettings(Activity activity) {
        // Does nothing when notifications are already on; the WebViewJsBridge flag is set only on
        // the path that opens settings.
        if (!isNotificationEnabled(activity)) {
            WebViewJsBridge.isInitialized = true;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens this app's own details page in system settings; the package URI selects the
            // app, and FLAG_ACTIVITY_NEW_TASK starts settings in its own task.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }


    public static class DeviceUtils {
        public static boolean isHuaweiDevice() {
            // Matching runs on the lowercased manufacturer from getManufacturer; a missing value
            // becomes "unknown", which matches none of the substrings.
            String manufacturer = getManufacturer();
            return manufacturer.contains("HUAWEI")
                    || manufacturer.contains("OCE")
                    || manufacturer.toLowerCase().contains("huawei")
                    || manufacturer.toLowerCase().contains("honor");
        }

        public static boolean isOppoDevice() {
            String manufacturer = getManufacturer();
            // These are substring matches, so any manufacturer name containing one of the tokens
            // counts.
            return manufacturer.toLowerCase().contains("oppo")
                    || manufacturer.toLowerCase().contains("realme")
                    || manufacturer.toLowerCase().contains("1+");
        }

        public static boolean isVivoDevice() {
            String manufacturer = getManufacturer();
            return manufacturer.toLowerCase().contains("vivo")
                    || manufacturer.toLowerCase().contains("bbk");
        }

        public static boolean isXiaomiDevice() {
            // Uses the brand, falling back to the manufacturer when the brand is empty, and
            // requires an exact lowercase match rather than a substring.
            String brand = TextUtils.isEmpty(Build.BRAND) ? Build.MANUFACTURER : Build.BRAND;
            String lowerCaseName = brand == null ? "" : brand.toLowerCase();
            return "xiaomi".equals(lowerCaseName)
                    || "redmi".equals(lowerCaseName)
                    || "blackshark".equals(lowerCaseName);
        }

        public static String getManufacturer() {
            // Build.MANUFACTURER is lowercased here, so callers compare against lowercase text;
            // null or empty becomes "unknown".
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer != null && manufacturer.length() > 0) {
                return manufacturer.toLowerCase();
            } else {
                return "unknown";
            }
        }
    }

    /**
     * Delegates to splitBySentence, whose forced cut happens at a fixed 59-character span.
     */
    public static List<String> splitTextByLength(String paragraph, int length) {
        // 语义优化版：按句子切分
        return splitBySentence(paragraph, length);
    }

    /**
     * 基于句子边界的切分，单段超过58个字符时强制截断
     */
    public static List<String> splitBySentence(String text, int length) {
        try {
            // Null or empty text returns null rather than an empty list, as does any exception
            // below.
            if (text == null || text.length() < 1) {
                return null;
            }

            // 句子结束时标识
            String sentenceEndMark = "。；！？;!?…";
            List<String> result = new ArrayList<>();
            int start = 0;

            for (int i = 0; i < text.length(); i++) {
                // 当前位置是新片段的起点时略过
                if (start > 0 && start == i) {
                    continue;
                }
                // Forced cut: once i is 59 past start, the 59 characters before i become a piece
                // and i begins the next one; e.g. 100 characters with no marks give pieces of 59
                // and 41.
                if (i - start > 58) {
                    result.add(text.substring(start, i));
                    start = i;
                    continue;
                }
                if (sentenceEndMark.contains(String.valueOf(text.charAt(i)))) {
                    // A closing quote right after a mark stays in the same piece, and the next
                    // piece starts after the quote.
                    if (i + 1 < text.length() && "”\"".contains(String.valueOf(text.charAt(i + 1)))) {
                        result.add(text.substring(start, i + 2));
                        start = i + 2;
                    } else {
                        result.add(text.substring(start, i + 1));
                        start = i + 1;
                    }
                }
            }

            // Any text after the last cut becomes a final piece, so the pieces always join back
            // into the original text.
            if (start < text.length()) {
                result.add(text.substring(start));
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<String> splitFixedChunks(String paragraph, int length, int length2) {
        List<String> chunks = new ArrayList<>();
        // Produces exactly length2 entries of up to length characters each through substringSafe.
        // A 25-character paragraph with length 10 and length2 4 gives the first ten characters,
        // the next ten, the last five, then null because start 30 is past the end.
        for (int i = 0; i < length2; i++) {
            int start = i * length;
            int end = (i + 1) * length;
            String chunk = AppUtils.substringSafe(paragraph, start, end);
            chunks.add(chunk);
        }
        return chunks;
    }

    public static String truncateWithEllipsis(String src, int maxLength) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        // The limit counts characters before the ellipsis, so "abcdef" with 3 gives "abc...", six
        // characters long.
        if (src.length() > maxLength) {
            return src.substring(0, maxLength).concat("...");
        }
        return src;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window's decor view token, so the keyboard is hidden whichever view has focus;
        // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 毫秒转秒，四舍五入取整，不小于0
    public static int toSeconds(Long duration) {
        // Divides as a float, rounds with roundHalfUp and floors at 0; e.g. 1,499 ms gives 1,
        // 1,500 ms gives 2, and a negative duration gives 0.
        return Math.max(roundHalfUp(duration / 1000f), 0);
    }

    /**
     * 四舍五入
     */
    public static int roundHalfUp(float num) {
        // Compares against the truncated value plus 0.5: below that the fraction is dropped, and
        // at or above it the value rounds up, so 2.4 gives 2 and 2.5 gives 3.
        if (num < (int) num + 0.5f) {
            return (int) (num + 0.5 - 0.5);
        } else {
            return (int) (num + 0.5);
        }
    }

    //id列表拼接
    public static String joinIds(List<Integer> ids) {
        int idsSize = ids.size();
        // An empty list gives ""; otherwise the ids are comma-joined, e.g. [3, 7, 9] becomes
        // "3,7,9".
        if (idsSize != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < idsSize; i++) {
                if (sb.length() <= 0) {
                    sb.append(ids.get(i));
                } else {
                    sb.append(",").append(ids.get(i));
                }
            }
            return sb.toString();
        }
        return "";
    }


    /**
     * Builds a report of type tp with book, chapter, task and level ids and returns it as JSON,
     * using the same fields and signing steps as buildLevelReport.
     */
    public static String buildSignedClickReport(
            int bid,
            int cid,
            int logId,
            int tp,
            int lvl

    ) {
        ReportParams reportParams = new ReportParams();
        reportParams.setType(tp);
        reportParams.setAppId(EvveZaApplication.getContext().getPackageName());
        reportParams.setAppVersion(AppHelper.getVersionName());
        reportParams.setChannelId(AppHelper.getChannelId());
        reportParams.setBookId(bid);
        reportParams.setChapterId(cid);
        reportParams.setTaskId(logId);
        reportParams.setTs("" + System.currentTimeMillis());
        // levelId is set on the payload but is not among the signed keys below, so the signature
        // does not cover it.
        reportParams.setLevelId(lvl);

        String deviceId = AppHelper.getDeviceId(EvveZaApplication.getContext());
        String userId = SettingsStore.getUserId();

        // TreeMap sorts keys in String order, so the signed text always runs appId, appVersion,
        // bookId, channelId, chapterId, deviceId, taskId, ts, type, userId, whatever the put
        // order; renaming a key can move its position.
        Map<String, String> params = new TreeMap<>();
        params.put("type", "" + reportParams.getType());
        params.put("appId", reportParams.getAppId());
        params.put("appVersion", reportParams.getAppVersion());
        params.put("channelId", reportParams.getChannelId());
        // deviceId and userId are signed but not set on the payload object here; they are placed
        // inside the encrypted extend value below.
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("bookId", "" + reportParams.getBookId());
        params.put("chapterId", "" + reportParams.getChapterId());
        params.put("taskId", "" + reportParams.getTaskId());
        // ts is read back from the payload, so the signed text and the serialized object carry the
        // same timestamp.
        params.put("ts", reportParams.getTs());
        StringBuilder sb = new StringBuilder();
        // Each pair is written with a leading &, and substring(1) below drops the first one, so
        // two pairs give "a=1&b=2". A null value, such as a missing userId, is written as the text
        // null.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        String sign = sb.substring(1);

        // The joined text goes to AdConfigCrypt.sign. That result, together with the device and
        // user ids, forms a small JSON object that AdConfigCrypt.encrypt turns into the extend
        // field.
        String result = AdConfigCrypt.sign(EvveZaApplication.getContext(), sign);

        Map<String, String> c = new HashMap<>();
        c.put("deviceId", deviceId);
        c.put("userId", userId);
        c.put("sign", result);
        String cs = Util.Gson.toJson(c);

        String extend = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), cs);
        reportParams.setExtend(extend);

        // The extend field has to be set before this serialization, or it would be absent from the
        // output.
        return Util.Gson.toJson(reportParams);
    }

    /**
     * Builds a type 3 report carrying the caller's open-app id, timestamp, signature and order id.
     * The ts argument becomes openTs, while the payload's own ts is the current time.
     */
    public static String buildOpenReport(
            Context ctx,
            String appId,
            String ts,
            String sign,
            String orderId

    ) {
        OpenReportParams reportParams = new OpenReportParams();
        reportParams.setType(3);
        reportParams.setAppId(ctx.getPackageName());
        reportParams.setAppVersion(AppHelper.getVersionName());
        reportParams.setChannelId(AppHelper.getChannelId());
        reportParams.setTs("" + System.currentTimeMillis());
        reportParams.setOpenAppId(appId);
        reportParams.setOpenTs(ts);
        reportParams.setOpenSign(sign);
        reportParams.setOutOrderId(orderId);

        String deviceId = AppHelper.getDeviceId(EvveZaApplication.getContext());
        String userId = SettingsStore.getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("type", "" + reportParams.getType());
        params.put("appId", reportParams.getAppId());
        params.put("appVersion", reportParams.getAppVersion());
        params.put("channelId", reportParams.getChannelId());
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("ts", reportParams.getTs());
        params.put("openAppId", reportParams.getOpenAppId());
        params.put("openTs", reportParams.getOpenTs());
        params.put("openSign", reportParams.getOpenSign());
        params.put("outOrderId", reportParams.getOutOrderId());
        // The client IP from YYNet is signed but not set on the payload.
        params.put("ip", YYNet.getIp());
        String sign_sh = "";
        // Sorted order puts ip after deviceId and the open keys before outOrderId: appId,
        // appVersion, channelId, deviceId, ip, openAppId, openSign, openTs, outOrderId, ts, type,
        // userId.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sign_sh += "&" + entry.getKey() + "=" + entry.getValue();
        }
        sign_sh = AdConfigCrypt.sign(EvveZaApplication.getContext(), sign_sh.substring(1));

        Map<String, String> c = new HashMap<>();
        c.put("deviceId", deviceId);
        c.put("userId", userId);
        c.put("sign", sign_sh);
        String cs = Util.Gson.toJson(c);

        String extend = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), cs);
        reportParams.setExtend(extend);

        return Util.Gson.toJson(reportParams);
    }

    /**
     * Type 10 chapter event with only book and chapter ids; the signed keys sort as appId,
     * appVersion, bookId, channelId, chapterId, deviceId, ts, type, userId.
     */
    public static String buildChapterEvent(Context ctx, int bid, int cid) {
        ReportParamsLite reportParams = new ReportParamsLite();
        reportParams.setAppId(ctx.getPackageName());
        reportParams.setAppVersion(AppHelper.getVersionName());
        reportParams.setChannelId(AppHelper.getChannelId());
        reportParams.setBookId(bid);
        reportParams.setChapterId(cid);
        reportParams.setTs("" + System.currentTimeMillis());
        reportParams.setType(10);

        String deviceId = AppHelper.getDeviceId(EvveZaApplication.getContext());
        String userId = SettingsStore.getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("type", "" + reportParams.getType());
        params.put("appId", reportParams.getAppId());
        params.put("appVersion", reportParams.getAppVersion());
        params.put("channelId", reportParams.getChannelId());
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("bookId", "" + reportParams.getBookId());
        params.put("chapterId", "" + reportParams.getChapterId());
        params.put("ts", reportParams.getTs());
        String sign_sh = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sign_sh += "&" + entry.getKey() + "=" + entry.getValue();
        }
        sign_sh = AdConfigCrypt.sign(EvveZaApplication.getContext(), sign_sh.substring(1));

        Map<String, String> c = new HashMap<>();
        c.put("deviceId", deviceId);
        c.put("userId", userId);
        c.put("sign", sign_sh);
        String cs = Util.Gson.toJson(c);

        String extend = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), cs);
        reportParams.setExtend(extend);

        return Util.Gson.toJson(reportParams);
    }

    /**
     * Matches buildChapterEvent except for type 2, and here the device id and both crypto calls
     * use the passed context instead of the application context.
     */
    public static String buildChapterEventSecondary(
            Context ctx,
            int bid,
            int cid

    ) {
        ReportParamsLite reportParams = new ReportParamsLite();
        reportParams.setAppId(ctx.getPackageName());
        reportParams.setAppVersion(AppHelper.getVersionName());
        reportParams.setChannelId(AppHelper.getChannelId());
        reportParams.setBookId(bid);
        reportParams.setChapterId(cid);
        reportParams.setTs("" + System.currentTimeMillis());
        reportParams.setType(2);

        String deviceId = AppHelper.getDeviceId(ctx);
        String userId = SettingsStore.getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("type", "" + reportParams.getType());
        params.put("appId", reportParams.getAppId());
        params.put("appVersion", reportParams.getAppVersion());
        params.put("channelId", reportParams.getChannelId());
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("bookId", "" + reportParams.getBookId());
        params.put("chapterId", "" + reportParams.getChapterId());
        params.put("ts", reportParams.getTs());
        String sign_sh = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sign_sh += "&" + entry.getKey() + "=" + entry.getValue();
        }
        sign_sh = AdConfigCrypt.sign(ctx, sign_sh.substring(1));

        Map<String, String> c = new HashMap<>();
        c.put("deviceId", deviceId);
        c.put("userId", userId);
        c.put("sign", sign_sh);
        String cs = Util.Gson.toJson(c);

        String extend = AdConfigCrypt.encrypt(ctx, cs);
        reportParams.setExtend(extend);

        return Util.Gson.toJson(reportParams);
    }

    /**
     * Produces the same fields and signature as buildSignedClickReport: type tp with task and
     * level ids, and levelId left out of the signed text.
     */
    public static String buildLevelReport(
            int bid,
            int cid,
            int logId,
            int tp,
            int lvl
    ) {
        ReportParams reportParams = new ReportParams();
        reportParams.setType(tp);
        reportParams.setAppId(EvveZaApplication.getContext().getPackageName());
        reportParams.setAppVersion(AppHelper.getVersionName());
        reportParams.setChannelId(AppHelper.getChannelId());
        reportParams.setBookId(bid);
        reportParams.setChapterId(cid);
        reportParams.setTaskId(logId);
        reportParams.setTs("" + System.currentTimeMillis());
        reportParams.setLevelId(lvl);

        String deviceId = AppHelper.getDeviceId(EvveZaApplication.getContext());
        String userId = SettingsStore.getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("type", "" + reportParams.getType());
        params.put("appId", reportParams.getAppId());
        params.put("appVersion", reportParams.getAppVersion());
        params.put("channelId", reportParams.getChannelId());
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("bookId", "" + reportParams.getBookId());
        params.put("chapterId", "" + reportParams.getChapterId());
        params.put("taskId", "" + reportParams.getTaskId());
        params.put("ts", reportParams.getTs());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        String sign = sb.substring(1);

        String result = AdConfigCrypt.sign(EvveZaApplication.getContext(), sign);

        Map<String, String> c = new HashMap<>();
        c.put("deviceId", deviceId);
        c.put("userId", userId);
        c.put("sign", result);
        String cs = Util.Gson.toJson(c);

        String extend = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), cs);
        reportParams.setExtend(extend);

        return Util.Gson.toJson(reportParams);
    }

    /**
     * Type 14 report with a task id but no level id; the signed keys are the same ten as in
     * buildLevelReport.
     */
    public static String buildTaskRewardReport(
            int bid,
            int cid,
            int logId

    ) {
        ReportParamsSimple reportParams = new ReportParamsSimple();
        reportParams.setType(14);
        reportParams.setAppId(EvveZaApplication.getContext().getPackageName());
        reportParams.setAppVersion(AppHelper.getVersionName());
        reportParams.setChannelId(AppHelper.getChannelId());
        reportParams.setBookId(bid);
        reportParams.setChapterId(cid);
        reportParams.setTaskId(logId);
        reportParams.setTs("" + System.currentTimeMillis());

        String deviceId = AppHelper.getDeviceId(EvveZaApplication.getContext());
        String userId = SettingsStore.getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("type", "" + reportParams.getType());
        params.put("appId", reportParams.getAppId());
        params.put("appVersion", reportParams.getAppVersion());
        params.put("channelId", reportParams.getChannelId());
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("bookId", "" + reportParams.getBookId());
        params.put("chapterId", "" + reportParams.getChapterId());
        params.put("taskId", "" + reportParams.getTaskId());
        params.put("ts", reportParams.getTs());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        String sign = sb.substring(1);

        String result = AdConfigCrypt.sign(EvveZaApplication.getContext(), sign);

        Map<String, String> c = new HashMap<>();
        c.put("deviceId", deviceId);
        c.put("userId", userId);
        c.put("sign", result);
        String cs = Util.Gson.toJson(c);

        String extend = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), cs);
        reportParams.setExtend(extend);

        return Util.Gson.toJson(reportParams);
    }

    /**
     * Exposure report where tp becomes type and scene becomes subType. show_ts is formatted by
     * DateUtils.formatTime into exTime, so the signed exTime text depends on the device's time
     * zone.
     */
    public static String buildExposureReport(
            int bid,
            int cid,
            int tp,
            int scene,
            long show_ts

    ) {
        ExtendedReportParams reportParams = new ExtendedReportParams();
        reportParams.setType(tp);
        reportParams.setSubType(scene);
        reportParams.setExTime(DateUtils.formatTime(show_ts));
        reportParams.setAppId(EvveZaApplication.getContext().getPackageName());
        reportParams.setAppVersion(AppHelper.getVersionName());
        reportParams.setChannelId(AppHelper.getChannelId());
        reportParams.setBookId(bid);
        reportParams.setChapterId(cid);
        // taskId and levelId are fixed at 0, and taskId is still signed as "0".
        reportParams.setTaskId(0);
        reportParams.setTs("" + System.currentTimeMillis());
        reportParams.setLevelId(0);

        String deviceId = AppHelper.getDeviceId(EvveZaApplication.getContext());
        String userId = SettingsStore.getUserId();

        // Sorted signing order is appId, appVersion, bookId, channelId, chapterId, deviceId,
        // exTime, subType, taskId, ts, type, userId.
        Map<String, String> params = new TreeMap<>();
        params.put("type", "" + reportParams.getType());
        params.put("subType", "" + reportParams.getSubType());
        params.put("exTime", "" + reportParams.getExTime());
        params.put("appId", reportParams.getAppId());
        params.put("appVersion", reportParams.getAppVersion());
        params.put("channelId", reportParams.getChannelId());
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("bookId", "" + reportParams.getBookId());
        params.put("chapterId", "" + reportParams.getChapterId());
        params.put("taskId", "" + reportParams.getTaskId());
        params.put("ts", reportParams.getTs());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        String sign = sb.substring(1);

        String result = AdConfigCrypt.sign(EvveZaApplication.getContext(), sign);

        Map<String, String> c = new HashMap<>();
        c.put("deviceId", deviceId);
        c.put("userId", userId);
        c.put("sign", result);
        String cs = Util.Gson.toJson(c);

        String extend = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), cs);
        reportParams.setExtend(extend);

        return Util.Gson.toJson(reportParams);
    }


}
