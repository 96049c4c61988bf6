package com.evveza.adreader.ui.bookdetail;

import com.google.gson.annotations.SerializedName;

/**
 * The book's place in a rank list, as the detail response's "rank" object carries it. An empty
 * rankDesc means the book has no rank; classify != 0 with a second-level name marks a rank inside
 * that category.
 */
public class RankItem {

    /**
     * 排名
     */
    @SerializedName("seq")
    public int seq;

    /**
     * 排名描述
     */
    @SerializedName("rankDesc")
    public String rankDesc;

    @SerializedName("classify")
    public int classify;

    @SerializedName("classifySecondName")
    public String classifySecondName;

    /**
     * 点击排名跳转的地址
     */
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
