package com.evveza.sea.ad.view.config;

import com.google.gson.annotations.SerializedName;

/**
 * Ad pool sizing settings taken from AdConfig.poolConfig.
 */
public class PoolConfig {

    @SerializedName("cap")
    public int cap;

    @SerializedName("lowerCap")
    public int lowerCap;

    @SerializedName("cacheLevel")
    @Deprecated
    public int cacheLevel;

    @SerializedName("lowerSpeedSeq")
    public int lowerSpeedSeq;

    @SerializedName("overBiddingTimes")
    public int overBiddingTimes;

    @SerializedName("slowStartCap")
    @Deprecated
    public int slowStartCap;

    @SerializedName("slowStartIncrease")
    @Deprecated
    public int slowStartIncrease;

    @SerializedName("adSplashPercent")
    @Deprecated
    public int adSplashPercent;

    @SerializedName("bannerPercent")
    @Deprecated
    public int bannerPercent;

}
