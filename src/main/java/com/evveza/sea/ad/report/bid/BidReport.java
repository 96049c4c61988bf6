/*
 * Gson-mapped bid report settings: an identify string, a cp name, an int read from "isReturnInfo",
 * and an int price factor and sampling ratio, all 0 when absent.
 */
package com.evveza.sea.ad.report.bid;

import com.google.gson.annotations.SerializedName;

public class BidReport {

    @SerializedName("identify")
    public String identify;
    @SerializedName("isReturnInfo")
    public int returnInfo;
    @SerializedName("priceFactor")
    public int priceFactor;
    @SerializedName("cpName")
    public String cpName;
    @SerializedName("samplingRatio")
    public int samplingRatio;
}
