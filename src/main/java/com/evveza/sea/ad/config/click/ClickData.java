/*
 * Gson-mapped click record: an autoClickTime int, a total count, per-cp ClickItem entries split
 * into banner, full and rect counts, and an opaque simpleData string. The fields are not checked,
 * and a missing clickList stays null.
 */
package com.evveza.sea.ad.config.click;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClickData {

    @SerializedName("autoClickTime")
    public int autoClickTime;

    // 总点击次数
    @SerializedName("totalCount")
    public int totalCount;
    // cp 的点击次数
    @SerializedName("clickList")
    public List<ClickItem> clickList;
    @SerializedName("simpleData")
    public String simpleData;

    public static class ClickItem {
        // CP名
        @SerializedName("cp")
        public String cp;
        @SerializedName("bannerCount")
        public int bannerCount;
        @SerializedName("fullCount")
        public int fullCount;
        @SerializedName("rectCount")
        public int rectCount;
    }
}
