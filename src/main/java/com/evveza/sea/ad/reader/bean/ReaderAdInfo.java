/*
 * Gson model of a reader-ad record with date and time strings, count and totalCount, a needShow
 * flag and freeTime; the JSON keys match the field names.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

public class ReaderAdInfo {

    @SerializedName("date")
    public String date;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("count")
    public int count;
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("needShow")
    public boolean needShow;
    @SerializedName("freeTime")
    public int freeTime;

}
