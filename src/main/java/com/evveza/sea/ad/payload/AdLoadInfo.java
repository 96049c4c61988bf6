/*
 * Load payload serialized by Gson, with each JSON key taken from its annotation. It carries
 * placement and strategy ids, partner, request and session ids, ecpm data and a timestamp. It has
 * no duration or extra maps. All fields are primitives or strings, so numeric values default to 0
 * in the output.
 */
package com.evveza.sea.ad.payload;

import com.google.gson.annotations.SerializedName;

public class AdLoadInfo extends AdBaseInfo {

    @SerializedName("siteId")
    public int siteId;
    @SerializedName("cp")
    public String partner;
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
    /**
     * Written under "ts", the same key the other payloads use for their timestamps.
     */
    @SerializedName("ts")
    public long timestamp;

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
