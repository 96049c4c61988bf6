package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pairs one ClassifyInfo with its RankNavBean list; these are the entries of
 * RankListBean2.classifyList.
 */
public class ClassifyBean {
    @SerializedName("classify")
    public ClassifyInfo classifyInfo;
    @SerializedName("rankNavList")
    public List<RankNavBean> rankList;
    @SerializedName(value = "choice")
    public Integer isDefault;
}
