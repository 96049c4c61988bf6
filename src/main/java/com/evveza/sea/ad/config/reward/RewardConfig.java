/*
 * Gson-mapped reward entry. amount, showInRead and readTime are boxed types, so a missing key
 * leaves null rather than 0 or false, and callers must check for null before unboxing.
 */
package com.evveza.sea.ad.config.reward;

import com.google.gson.annotations.SerializedName;

public class RewardConfig {
    @SerializedName("interval")
    public int interval;
    @SerializedName("count")
    public int count;
    @SerializedName("name")
    public String name;
    @SerializedName("amount")
    public Integer amount;
    @SerializedName("showInRead")
    public Boolean showInRead;
    @SerializedName("readTime")
    public Integer readTime;
}
