/*
 * Exposure payload serialized with Gson, where each field's JSON key comes from its annotation. It
 * carries site, policy, request and session ids, a timestamp, duration, ecpm data, extra maps and
 * a repeated flag. Unlike the sibling payloads, most fields are boxed, so an unset one stays null
 * and by default Gson leaves it out of the JSON.
 */
package com.evveza.sea.ad.payload;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdExposureInfo extends AdBaseInfo {

    @SerializedName("siteId")
    public Integer siteId;
    @SerializedName("cp")
    public String partner;
    @SerializedName("ecpmLevel")
    public Integer ecpmLevel;
    @SerializedName("love")
    public Integer love;
    @SerializedName("trueLove")
    public Integer trueLove;
    /**
     * priority is a primitive, so it is always written, as 0 when unset.
     */
    @SerializedName("priority")
    public int priority;
    @SerializedName("adType")
    public Integer adType;
    @SerializedName("policyId")
    public Integer policyId;
    @SerializedName("siteCfgId")
    public Integer siteCfgId;
    @SerializedName("resId")
    public String resId;
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("sid")
    public String sessionId;
    /**
     * Boxed Long: null means no "ts" key at all, not a zero timestamp.
     */
    @SerializedName("ts")
    public Long timestamp;
    @SerializedName("mid")
    public String mid;
    @SerializedName("duration")
    public Long duration;
    @SerializedName("displayEnd")
    public Boolean displayEnd;

    @SerializedName("extra")
    public Map<String, String> extra;
    @SerializedName("extra2")
    public Map<String, String> extra2;

    @SerializedName("ecpm")
    public Integer ecpm;
    @SerializedName("batchNo")
    public String batchNo;
    @SerializedName("strategyId")
    public Integer strategyId;
    @SerializedName("ruleId")
    public Integer ruleId;
    @SerializedName("loadType")
    public Integer loadType;
    @SerializedName("repeated")
    public Boolean repeated;
}
