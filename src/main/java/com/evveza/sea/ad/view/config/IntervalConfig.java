package com.evveza.sea.ad.view.config;

import com.google.gson.annotations.SerializedName;

/**
 * One interval entry, holding a start, an end and a percent.
 */
public class IntervalConfig {

    @SerializedName("start")
    public int start;

    @SerializedName("end")
    public int end;

    @SerializedName("percent")
    public int percent;
}
