/*
 * Stores the read-time task's show count, cache time and cache date count as decimal text, plus a
 * completion flag tied to the current date. The numeric getters read at once on the calling thread
 * and return 0 for empty or non-digit text. Every setter writes on a low-priority background task,
 * so a read that follows a write may briefly see the old value. The completion entry is saved with
 * today's date as a prefix. It therefore counts only on the day it was written and reads as not
 * completed on any later day.
 */
package com.evveza.adreader.ui.read.readPage.recommend.reward;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.AdManager;

public class ReadTimeTaskPrefs {
    public static final String showCountKey = "key_read_time_task_show_count";
    public static final String cacheTimeKey = "key_read_time_task_cache_time";
    public static final String cacheDateCountKey = "key_read_time_task_cache_date_count";
    /**
     * Holds the date of the last setCompleted write in yyyy-MM-dd form, an underscore, then the
     * state number.
     */
    public static final String completedKey = "key_read_time_task_completed";

    public static int getShowCount() {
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

    /**
     * 判断是否今天已完成过阅读时长任务
     */
    public static boolean isCompletedToday() {
        // The prefix is today's date followed by an underscore. An entry written on an earlier day
        // lacks it, so the check below returns false without parsing anything.
        String pre = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYSharedPreferences.getSPDataValue(AdManager.getAppContext(), completedKey, "0");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (!value.contains(pre)) {
            return false;
        }
        // What follows the prefix is the state stored by setCompleted. Any nonzero state counts as
        // completed, while 0 does not.
        value = value.substring(pre.length());
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Integer.parseInt(value) != 0;
    }

    public static void setShowCount(int count) {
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

    public static void setCompleted(int state) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                // The date is read inside the background task, at the moment the write runs, so
                // calling setCompleted(0) records today as not completed.
                String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), completedKey, currDate + "_" + state);
            }
        });
    }
}
