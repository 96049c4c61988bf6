/*
 * Smallest of the report payloads: type, app, version and channel values, book and chapter ids, a
 * ts string and a payload under "p", with plain getters and setters. extend has no annotation, so
 * Gson keys it by its field name, and it has only a setter. By default Gson drops null strings
 * from its output, while the int ids always appear, as 0 when unset.
 */
package com.evveza.sea.ad.report.event;

import com.google.gson.annotations.SerializedName;

public class ReportParamsLite {
    @SerializedName("type")
    public int type;   // 类型
    @SerializedName("appId")
    public String appId;   // 应用id
    @SerializedName("appVersion")
    public String appVersion;  // 应用版本
    @SerializedName("channelId")
    public String channelId;   // 渠道id
    @SerializedName("bookId")
    public int bookId; // 书籍id
    @SerializedName("chapterId")
    public int chapterId;  //章节id
    /**
     * Stored as a string and not validated; the caller decides its format.
     */
    @SerializedName("ts")
    public String ts;  // 时戳
    @SerializedName("p")
    public String payload; // 负载

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getBookId() {
        return bookId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getPayload() {
        return payload;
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

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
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
