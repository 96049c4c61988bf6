/*
 * Gson-mapped record pairing a cp string with a float percent.
 */
package com.evveza.sea.ad.cpshare;

import com.google.gson.annotations.SerializedName;

public class CpShare {
    @SerializedName("cp")
    public String cp;
    @SerializedName("percent")
    public float percent;
}
