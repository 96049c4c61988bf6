/*
 * Gson model holding upStep and downStep integers and a cpList of partner names; absent keys leave
 * 0 or null.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicRequestConfig {
    @SerializedName("upStep")
    public int upStep;

    @SerializedName("downStep")
    public int downStep;

    @SerializedName("cpList")
    public List<String> cpList; // 广告商列表

}
