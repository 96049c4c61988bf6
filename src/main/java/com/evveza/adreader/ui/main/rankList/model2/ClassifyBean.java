package com.evveza.adreader.ui.main.rankList.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pairs one ClassifyInfo with its RankNavBean list; these are the entries of
 * RankListBean2.topList.
 */
public class ClassifyBean {
    @SerializedName("classify")
    public ClassifyInfo classify;
    @SerializedName("rankNavList")
    public List<RankNavBean> rankNavList;
    @SerializedName(value = "choice")
    public Integer choice;
}
