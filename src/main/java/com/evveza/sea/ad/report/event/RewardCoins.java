/*
 * Gson-mapped pair of ints, coins and times, both 0 when absent.
 */
package com.evveza.sea.ad.report.event;

import com.google.gson.annotations.SerializedName;

public class RewardCoins {

    @SerializedName("coins")
    public int coins;
    @SerializedName("times")
    public int times;
}
