/*
 * Keeps today's total listening seconds in memory and persists it as "date_seconds" under one key.
 * It reloads from storage whenever the current date differs from lastDate.
 */
package com.evveza.adreader.ui.read.readPage.timing;

import com.evveza.adreader.util.AppUtils;
import com.evveza.common.database.YYKv;

public class ListenTimeStore {
   
    private int listenTime; // 当日播放时长
    private String lastDate; // 上次记录的日期，日期变化后重新从本地缓存读取或从头累计
    static final ListenTimeStore INSTANCE = new ListenTimeStore();
    private ListenTimeStore() {
        super();
    }

    public static ListenTimeStore getInstance() {
        return INSTANCE;
    }

    public int getTodayListenTime() {
        String today = AppUtils.DateUtils.today();
        if(!today.equals(lastDate)) {
            String listenTimeStr = YYKv.getStringValueWithID(ReadDataKeys.PREF_NAME, ReadDataKeys.LISTEN_TIME_KEY, "");
            // A stored value whose text lacks today's date belongs to another day, so the count
            // restarts at 0. With today written as D, a stored "D_120" yields 120, parsed after
            // the date and the underscore.
            if("".equals(listenTimeStr) || !listenTimeStr.contains(today)) {
                listenTime = 0;
            } else {
                listenTime = Integer.parseInt(listenTimeStr.substring(today.length() + "_".length()));
            }
        }
        lastDate = today;
        return listenTime;
    }
   
    public void addListenTime(int time) {
        String today = AppUtils.DateUtils.today();
        if(!today.equals(lastDate)) {
            getTodayListenTime(); // 日期变化后从本地缓存读取，非当日则重置
        }
        lastDate = today;

        listenTime += time;
        // Each addition rewrites the whole record with the new total.
        YYKv.putStringValueWithID(ReadDataKeys.PREF_NAME, ReadDataKeys.LISTEN_TIME_KEY, (lastDate + "_" + listenTime));
    }
}
