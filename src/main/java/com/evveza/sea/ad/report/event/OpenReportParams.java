/*
 * Report payload that Gson writes under the @SerializedName keys, with app, channel and order ids
 * and the strings openSign, openTs, sign and ts. Every field except type is a string, and the
 * getters and setters only read or assign, so nothing here computes or checks a signature. extend
 * has no annotation, so it is keyed by its field name, and it has a setter but no getter.
 */
package com.evveza.sea.ad.report.event;

import com.google.gson.annotations.SerializedName;

public class OpenReportParams {

    /**
     * The only non-string field; it is 0 when unset.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("appId")
    public String appId;

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("openAppId")
    public String openAppId;

    @SerializedName("openSign")
    public String openSign;

    @SerializedName("openTs")
    public String openTs;

    /**
     * Stored as given; this class checks neither its format nor its uniqueness.
     */
    @SerializedName("outOrderId")
    public String outOrderId;

    /**
     * Written under the short key "p", not "payload".
     */
    @SerializedName("p")
    public String payload;

    @SerializedName("sign")
    public String sign;

    @SerializedName("ts")
    public String ts;

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOpenAppId() {
        return openAppId;
    }

    public String getOpenSign() {
        return openSign;
    }

    public String getOpenTs() {
        return openTs;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPayload() {
        return payload;
    }

    public String getSign() {
        return sign;
    }

    public String getTs() {
        return ts;
    }

    public int getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOpenAppId(String openAppId) {
        this.openAppId = openAppId;
    }

    public void setOpenSign(String openSign) {
        this.openSign = openSign;
    }

    public void setOpenTs(String openTs) {
        this.openTs = openTs;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The encrypted sign block, with the device and user ids. */
    public String extend;

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
