package com.evveza.sea.ad.view.config;

import com.google.gson.annotations.SerializedName;

/**
 * Speed-related request settings, with the same keys as the matching fields in AdContent.
 */
public class SpeedRepConfig {

    @SerializedName("firstReqTimes")
    public int firstReqTimes;

    @SerializedName("reqIntervalRound")
    public int reqIntervalRound;

    @SerializedName("noReqTimes")
    public int noReqTimes;

    @SerializedName("noReqInterval")
    public int noReqInterval;

    @SerializedName("csjErrorReqTimes")
    public int csjErrorReqTimes;

    @SerializedName("gdtUnderPriceTimes")
    public int gdtUnderPriceTimes;

    @SerializedName("gdtFusingAgainTimes")
    public int gdtFusingAgainTimes;

    @SerializedName("noEffectTime")
    public String noEffectTime;

}
