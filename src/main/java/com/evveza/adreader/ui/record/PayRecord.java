/*
 * Holds one payment row as Gson reads it: int amount and platform code, each with a display
 * description, plus the creation time string.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.annotations.SerializedName;

public class PayRecord extends BaseRecord {
    @SerializedName("amount")
    public int amount;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("payAmountDesc")
    public String payAmountDesc;

    @SerializedName("payPlat")
    public int payPlat;

    @SerializedName("payPlatDesc")
    public String payPlatDesc;
}
