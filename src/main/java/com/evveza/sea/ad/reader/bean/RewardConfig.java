/*
 * Gson wrapper that maps the adChapter array onto a list of AdChapter.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardConfig {
    @SerializedName("adChapter")
    public List<AdChapter> adChapters;
}
