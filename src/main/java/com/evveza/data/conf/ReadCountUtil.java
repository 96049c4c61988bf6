/*
 * Static helpers over the SignConf record, fetched from DataStore.INSTANCE on every call.
 * addReadCount and getReadCount pick a counter with the same isInFirstCycle test, so a read
 * returns the counter the last increment touched, provided the flag has not changed in between.
 */
package com.evveza.data.conf;

import com.gallatec.multi.DataStore;
import com.evveza.common.util.Util;

/**
 * 签到弹窗累计计数工具类
 */
public final class ReadCountUtil {

    //计数累加
    public static void addReadCount() {
        SignConf data = DataStore.INSTANCE.get(SignConf.class);
        // Example: in the first cycle with showCycleSignDlgCount at 3, it becomes 4 and
        // showSignDlgCount stays as it is.
        if (data.isInFirstCycle()) {
            data.setShowCycleSignDlgCount(data.getShowCycleSignDlgCount() + 1);
        } else {
            data.setShowSignDlgCount(data.getShowSignDlgCount() + 1);
        }
    }

    //获取当前阅读次数
    public static int getReadCount() {
        SignConf data = DataStore.INSTANCE.get(SignConf.class);
        return data.isInFirstCycle() ? data.getShowCycleSignDlgCount() : data.getShowSignDlgCount();
    }

    //获取用户签到信息
    public static SignConf.SignUserRecord getSignInfo(String gId) {
        SignConf data = DataStore.INSTANCE.get(SignConf.class);
        SignConf.SignUserRecord signLog = data.getUserSign().get(gId);
        // A missing record yields a new object that is not put into the map; only saveSignInfo
        // stores it.
        if (signLog == null) {
            signLog = new SignConf.SignUserRecord();
        }
        return signLog;
    }

    public static void saveSignInfo(String gId, SignConf.SignUserRecord signLog) {
        SignConf data = DataStore.INSTANCE.get(SignConf.class);
        data.getUserSign().put(gId, signLog);
    }

    //判断今日是否签到
    public static boolean isSignedToday(String gId) {
        SignConf.SignUserRecord signLog = getSignInfo(gId);
        return Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd").equals(signLog.time);
    }

    //标记今日已签到
    public static void markSignedToday(String gId) {
        // Reads or creates the record, sets today's date string and writes it back, so an unknown
        // gId gains a stored record.
        String currentTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignConf.SignUserRecord signLog = getSignInfo(gId);
        signLog.time = currentTime;
        saveSignInfo(gId, signLog);
    }

}
