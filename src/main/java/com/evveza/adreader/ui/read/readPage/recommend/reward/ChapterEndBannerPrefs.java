/*
 * Keeps three integer counters for the chapter-end banner in shared preferences, each stored as
 * decimal text under its own key. Each getter reads at once on the calling thread and returns 0
 * when the stored text is empty or not all digits. Each setter only queues its write on a
 * low-priority background task, so a getter called right after a setter may still return the
 * previous value.
 */
package com.evveza.adreader.ui.read.readPage.recommend.reward;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.AdManager;

public class ChapterEndBannerPrefs {
    public static final String showCountKey = "key_chapter_end_banner_show_count";
    public static final String cacheTimeKey = "key_chapter_end_banner_cache_time";
    public static final String cacheDateCountKey = "key_chapter_end_banner_cache_date_count";

    public static int getShowCount() {
        // The default "0" covers a missing entry. The two checks below also turn an empty string,
        // or text such as "-1" or "3a", into 0, because isDigitsOnly accepts digit characters
        // only.
        String value = YYSharedPreferences.getSPDataValue(AdManager.getAppContext(), showCountKey, "0");
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if (!TextUtils.isDigitsOnly(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    public static int getCacheTime() {
        String value = YYSharedPreferences.getSPDataValue(AdManager.getAppContext(), cacheTimeKey, "0");
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if (!TextUtils.isDigitsOnly(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    public static int getCacheDateCount() {
        String value = YYSharedPreferences.getSPDataValue(AdManager.getAppContext(), cacheDateCountKey,"0");
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if (!TextUtils.isDigitsOnly(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    public static void setShowCount(int count) {
        // The write is queued rather than done here, so this returns at once. The count is stored
        // as decimal text: 7 becomes "7", which getShowCount parses back.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), showCountKey, "" + count);
            }
        });
    }

    public static void setCacheTime(int time) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), cacheTimeKey, "" + time);
            }
        });
    }

    public static void setCacheDateCount(int count) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), cacheDateCountKey, "" + count);
            }
        });
    }
}
