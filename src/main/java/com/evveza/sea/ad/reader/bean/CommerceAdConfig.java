/*
 * Gson model that decides whether an ad partner gets the new commerce style.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommerceAdConfig {
    @SerializedName("showNewStyle")
    public int showNewStyle; // 是否展示电商新样式 1:展示

    @SerializedName("cpList")
    public List<String> cpList; // 需要匹配的广告商列表

    @SerializedName("descList")
    public List<String> descList; // 关键字列表

    /**
     * True only when showNewStyle is 1 and cpList is non-empty and contains cp by equals; with
     * showNewStyle 1 and cpList [x, y], y matches and z does not. descList plays no part here.
     */
    public boolean matchesCp(String cp) {
        if (showNewStyle != 1) {
            return false;
        }
        if (cpList == null || cpList.size() <= 0) {
            return false;
        }
        return cpList.contains(cp);
    }

    @Override
    public String toString() {
        return "CommerceAdConfig" + "{" +
                "是否展示电商新样式 = " + showNewStyle + "\n" +
                ", 匹配厂商列表 = " + cpList + "\n" +
                ", 关键字列表 = " + descList + "}";
    }
}
