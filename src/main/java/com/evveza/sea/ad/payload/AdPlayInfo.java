/*
 * Play payload serialized by Gson. It carries site and placement fields, partner, a duration,
 * request and session ids, mid, two extra maps and ecpm and strategy data. Its fields match
 * AdReportInfo's apart from the status, result and failType fields found there. All numbers are
 * primitives, so unset values are written as 0.
 */
package com.evveza.sea.ad.payload;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdPlayInfo extends AdBaseInfo {

    @SerializedName("siteId")
    public int siteId;
    @SerializedName("cp")
    public String partner;
    /**
     * A primitive long, so a play that never set it is reported with 0 duration.
     */
    @SerializedName("duration")
    public long duration;

    @SerializedName("placeId")
    public String placeId;
    @SerializedName("ecpmLevel")
    public int ecpmLevel;
    @SerializedName("love")
    public int love;
    @SerializedName("trueLove")
    public int trueLove;
    @SerializedName("priority")
    public int priority;
    @SerializedName("adType")
    public int adType;
    @SerializedName("policyId")
    public int policyId;
    @SerializedName("siteCfgId")
    public int siteCfgId;
    @SerializedName("resId")
    public String resId;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("sid")
    public String sessionId;
    @SerializedName("ts")
    public long timestamp;
    @SerializedName("mid")
    public String mid;

    /**
     * Declared as Map, so any map implementation can be assigned; a null map is omitted by default
     * Gson settings.
     */
    @SerializedName("extra")
    public Map<String, String> extra;
    @SerializedName("extra2")
    public Map<String, String> extra2;

    @SerializedName("ecpm")
    public int ecpm;
    @SerializedName("batchNo")
    public String batchNo;
    @SerializedName("strategyId")
    public int strategyId;
    @SerializedName("ruleId")
    public int ruleId;
    @SerializedName("loadType")
    public int loadType;
}
