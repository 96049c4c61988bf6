/*
 * Gson model mapping JSON id, name and rate onto sourceId, sourceName and rate.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

public class AdSourceRate {
    @SerializedName("id")
    public int sourceId;
    @SerializedName("name")
    public String sourceName;
    @SerializedName("rate")
    public int rate;
}
