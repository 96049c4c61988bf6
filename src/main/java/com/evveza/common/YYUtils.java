package com.evveza.common;

import android.content.Context;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.util.Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small shared helpers: sizes, resources, dates, hashes and strings.
 */
public class YYUtils {

    private static final Random RANDOM = new Random();

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(Util.getApp(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Lower-case hex MD5 of the string's UTF-8 bytes; "" for null. */
    public static String md5(String source) {
        if (source == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The number in str, 0 when it is not one. */
    public static int str2Int(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** A random int from min to max, both included. */
    public static int getRandom(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Today as "yyyy-MM-dd", the key of the daily records. */
    public static String getSimpleDate() {
        return getCurrDate("yyyy-MM-dd");
    }

    /** The current time in seconds, as sent with a signed request. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The last millisecond of today. */
    public static long getTodayEndTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    /** Milliseconds as whole seconds, rounded up: 1200 gives 2. */
    public static int getSecondNum(long millis) {
        return (int) ((millis + 999) / 1000);
    }

    /**
     * Whether now lies between today's start and end, given as "HH:mm:ss" (both included);
     * false when either does not parse.
     */
    public static boolean isInTime(String start, String end) {
        try {
            String today = getSimpleDate();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            long now = System.currentTimeMillis();
            return now >= format.parse(today + " " + start).getTime() && now <= format.parse(today + " " + end).getTime();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /** Encrypts with the app's signature key (see AdConfigCrypt); null when that fails. */
    public static String encryptOfBk(Context context, String source) {
        return AdConfigCrypt.encryptBkWithSignature(context, source);
    }

    /** RC4 of the string's UTF-8 bytes with key; null on failure. */
    public static byte[] encryptWithRC4(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "RC4"));
            return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
