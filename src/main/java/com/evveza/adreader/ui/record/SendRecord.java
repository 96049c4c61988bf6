package com.evveza.adreader.ui.record;

import com.google.gson.annotations.SerializedName;

/**
 * One row for type 0. JSON "insdt" maps to insertTime.
 */
public class SendRecord extends BaseRecord {
    @SerializedName("insdt")
    public String insertTime;

    @SerializedName("payTypeDesc")
    public String payTypeDesc;

    @SerializedName("sendTypeDesc")
    public String sendTypeDesc;

    @SerializedName("payAmountDesc")
    public String payAmountDesc;
}
