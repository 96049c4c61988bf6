package com.evveza.adreader.bi;

import android.content.Context;

import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.bistore.SettingsStore;

import java.util.List;

/**
 * The reports other packages send through BiReporter's package-level posts, each for the user
 * stored in SettingsStore.
 */
public class AdConfigReporter {

    /** The built-in books' load result. */
    public static void report(Context context, boolean success, String msg) {
        BiReporter.reportBookFinish(context, success, msg);
    }

    /** Seconds read and listened since the last report, with their books and chapters. */
    public static void reportDuration(Context context, int readSeconds, int listenSeconds, List<ValidDurationDetailBean> details) {
        BiReporter.reportValid(context, SettingsStore.getUserId(), readSeconds, listenSeconds, details);
    }

    /** A chapter read; reported tells the server the chapter was already sent once. */
    public static void reportChapter(Context context, int bookId, String bookName, int chapterId, boolean isLastChapter,
                                     int wordCount, int origin, boolean reported) {
        BiReporter.reportRead(context, SettingsStore.getUserId(), bookId, bookName, chapterId, isLastChapter, wordCount, reported);
    }

    public static void reportLogin(Context context, String siteId, String bookId, String bookName, int type) {
        BiReporter.reportLogin(context, SettingsStore.getUserId(), siteId, bookId, bookName, type);
    }

    public static void reportUserInfo(Context context, String siteId, String bookId, String bookName) {
        BiReporter.reportLogin2(context, SettingsStore.getUserId(), siteId, bookId, bookName);
    }

    /** A read (3) or valid-duration (2) report the server took, logged as a BI event with its code. */
    public static void onReportSuccess(int code) {
        java.util.HashMap<String, Object> data = new java.util.HashMap<>();
        data.put("code", code);
        com.evveza.adreader.bistore.BiStoreEngine.getInstance().logEvent("report", "success", data);
    }
}
