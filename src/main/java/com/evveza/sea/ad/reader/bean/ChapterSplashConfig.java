/*
 * Gson model of chapter splash limits; the JSON key id fills positionId, and missing keys leave
 * all three ints at 0.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

public class ChapterSplashConfig {
    /**
     * 广告id
     */
    @SerializedName("id")
    public int positionId;

    /**
     * 请求间隔
     */
    @SerializedName("reqInterval")
    public int reqInterval;

    /**
     * 每日最大请求次数
     */
    @SerializedName("maxReqCountPerDay")
    public int maxReqCountPerDay;
}
