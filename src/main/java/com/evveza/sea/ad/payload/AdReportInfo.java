/*
 * Report payload serialized by Gson. It adds status, result, duration and failType to the shared
 * placement, request, session and strategy fields. Its two extra maps are declared as HashMap
 * rather than Map, so callers must supply a HashMap.
 */
package com.evveza.sea.ad.payload;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AdReportInfo extends AdBaseInfo {

    @SerializedName("siteId")
    public int siteId;
    /**
     * status is an int, while result next to it is a free-form string.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("result")
    public String result;
    @SerializedName("duration")
    public long duration;
    @SerializedName("cp")
    public String partner;
    @SerializedName("failType")
    public int failType;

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
     * The concrete HashMap type means a plain Map value cannot be assigned without copying.
     */
    @SerializedName("extra")
    public HashMap<String, String> extra;
    @SerializedName("extra2")
    public HashMap<String, String> extra2;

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
