/*
 * Declares sign-in screen control values and daily statistics as an annotated interface with no
 * body. Each value is a named key in the SignConf table, read through a @Get method and written
 * through a @Set method that carries the same key string. Some getters give a defaultInt of 0.
 * Per-user sign-in data is stored as one map of the nested SignUserRecord class.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

import java.util.Map;

@Table(name = "SignConf", lazy = true)
public interface SignConf {
    //签到屏数据-控制参量
    //当前用户签到数据
    @Get(name = "userSign")
    Map<String, SignUserRecord> getUserSign();

    /**
     * The whole per-user map sits under one key, mapping a String key to a SignUserRecord.
     */
    @Set(name = "userSign")
    void setUserSign(Map<String, SignUserRecord> userSign);

    @Get(name = "interval")
    int getInterval();

    @Get(name = "popCount")
    int getPopCount();

    @Set(name = "interval")
    void setInterval(int interval);

    @Set(name = "popCount")
    void setPopCount(int popCount);

    @Get(name = "cofId")
    String getCofId();

    @Set(name = "cofId")
    void setCofId(String cofId);

    //本周期签到提醒弹窗次数
    @Get(name = "showCycleSignDlgCount", defaultInt = 0)
    int getShowCycleSignDlgCount();

    //累计弹窗次数
    @Get(name = "showSignDlgCount", defaultInt = 0)
    int getShowSignDlgCount();

    //是否当日自动签到
    @Get(name = "IsAutoSign")
    boolean isAutoSign();

    //是否是第一个周期内
    @Get(name = "isInFirstCycle")
    boolean isInFirstCycle();

    @Set(name = "isInFirstCycle")
    void setInFirstCycle(boolean firstCycle);

    @Set(name = "IsAutoSign")
    void setAutoSign(boolean value);

    @Set(name = "showCycleSignDlgCount")
    void setShowCycleSignDlgCount(int count);

    @Set(name = "showSignDlgCount")
    void setShowSignDlgCount(int count);

    //签到屏数据-控制参量

    //签到统计相关
    //签到屏当天曝光次数
    @Get(name = "signScreenPageExposedCount", defaultInt = 0)
    String getSignScreenPageExposedCount();

    @Set(name = "signScreenPageExposedCount")
    void setSignScreenPageExposedCount(String exposedCount);

    //签到屏停留时长
    @Get(name = "signScreenPageExposedReadTime", defaultInt = 0)
    String getSignScreenPageExposedReadTime();

    @Set(name = "signScreenPageExposedReadTime")
    void setSignScreenPageExposedReadTime(String readTime);

    //签到统计相关

    class SignUserRecord {
        /**
         * Fields start as empty strings and 0 rather than null, so a record made with new can be
         * read without null checks.
         */
        public String id = "";
        public String name = "";
        public int count = 0;
        public String time = "";
        public String desc = "";
        /** The day (yyyy-MM-dd) the sign screen was first shown to this user. */
        public String firstShowDate = "";
    }
}
