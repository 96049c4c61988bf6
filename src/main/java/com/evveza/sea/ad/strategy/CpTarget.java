package com.evveza.sea.ad.strategy;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped record binding an identify string to a count and placeId, shaped like PlaceLimit.
 */
public class CpTarget {
    /**
     * CP
     */
    @SerializedName("identify")
    public String identify;

    @SerializedName("count")
    public int count;

    @SerializedName("placeId")
    public String placeId;
}
