/*
 * Gson model of one chapter-ad entry; the JSON keys id and times land in adId and showTimes.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

public class AdChapter {
    @SerializedName("id")
    public int adId;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("times")
    public int showTimes;

    @SerializedName("freeTime")
    public int freeTime;
}
