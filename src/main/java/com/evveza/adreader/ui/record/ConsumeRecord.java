/*
 * Holds one consumption row from JSON: a numeric type with its text description, an int amount and
 * the creation time string.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.annotations.SerializedName;

public class ConsumeRecord extends BaseRecord {
    @SerializedName("type")
    public int type;

    @SerializedName("typeDesc")
    public String typeDesc;

    @SerializedName("amount")
    public int amount;

    @SerializedName("createTime")
    public String createTime;
}
