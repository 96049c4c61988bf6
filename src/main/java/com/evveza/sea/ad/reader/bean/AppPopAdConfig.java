package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The reading page's enter/exit pop ad config (the read config's popCfg and its own request):
 * readTime is the day's reading needed first (0 or less: none), popTime 1 pops on the install day
 * only and 2 on any day, popCount caps the day's pops, reqTimeLimit the load time in ms (0 or less:
 * the loader's default).
 */
public class AppPopAdConfig {

    @SerializedName("readTime")
    private int readTime;

    @SerializedName("popTime")
    public int popTime;

    @SerializedName("popCount")
    public int popCount;

    @SerializedName("reqTimeLimit")
    private int reqTimeLimit;

    public int getReadTime() {
        return readTime;
    }

    public int getReqTimeLimit() {
        return reqTimeLimit;
    }

    @Override
    public String toString() {
        return "AppPopAdConfig{readTime=" + readTime + ", popTime=" + popTime + ", popCount=" + popCount
                + ", reqTimeLimit=" + reqTimeLimit + '}';
    }
}
