/*
 * Request envelope serialized by Gson. It wraps app, channel and device identifiers and a list of
 * payloads. items is declared as List of AdBaseInfo, and Gson writes each element with its runtime
 * type's fields. So one body can mix exposure, load, play, report, material and full payloads.
 */
package com.evveza.sea.ad.payload;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class AdRequestBody {

    @SerializedName("transId")
    public String transId;
    @SerializedName("platId")
    public int platId;
    @SerializedName("channelId")
    public String channelId;
    /**
     * Kept alongside insertDate, so both a long value and a Date are sent.
     */
    @SerializedName("insTs")
    public long insertTimestamp;
    /**
     * Serialized with the Gson instance's date format, which is the default format unless one is
     * configured.
     */
    @SerializedName("insdt")
    public Date insertDate;
    @SerializedName("version")
    public String version;
    @SerializedName("userId")
    public String userId;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("ip")
    public String ip;
    @SerializedName("appId")
    public String appId;
    @SerializedName("srcChannelId")
    public String srcChannelId;

    @SerializedName("oaid")
    public String oaid;
    @SerializedName("imei")
    public String imei;
    @SerializedName("udid")
    public String udid;
    @SerializedName("androidId")
    public String androidId;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("mac")
    public String mac;
    /**
     * The JSON key is "aId", which differs from the field name adId.
     */
    @SerializedName("aId")
    public String adId;
    @SerializedName("list")
    public List<AdBaseInfo> items;
}
