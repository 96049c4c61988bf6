/*
 * Holds the insert-page sign-in settings that Gson reads from JSON. Keys map to fields through the
 * annotations, so the Java names can differ from the keys. toString gives a one-line labelled dump
 * of the three values for logging.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 插页签到配置
 */
public class InsertSignInConfig {
    /**
     * 首次展示的阅读时长
     */
    @SerializedName("dailyReadAge")
    public int firstReadDuration;
    /**
     * 每日展示次数
     */
    @SerializedName("dailyShowTimes")
    public int dailyShowTimes;
    /**
     * 展示间隔秒数
     */
    @SerializedName("interval")
    public int intervalSeconds;


    @Override
    public String toString() {
        // Concatenates a fixed label for each field with its value, in the order the fields are
        // declared. The braces wrap the whole set.
        return "\u63d2\u9875\u7b7e\u5230\u914d\u7f6e {" +
                "\u9996\u6b21\u5c55\u793a\u7684\u9605\u8bfb\u65f6\u957f = " + firstReadDuration +
                ", \u6bcf\u65e5\u5c55\u793a\u6b21\u6570 = " + dailyShowTimes +
                ", \u95f4\u9694\u79d2 = " + intervalSeconds +
                '}';
    }
}
