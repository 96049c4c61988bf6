/*
 * Gson model for one suggestion row; the fragment's tap handler branches on style, so a book whose
 * JSON lacks style keeps 0 and opens the detail page.
 */
package com.evveza.adreader.ui.search.model;

import com.google.gson.annotations.SerializedName;

public class SearchBookInfo {
    @SerializedName("id")
    public int bookId;
    @SerializedName("title")
    public String title;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("bookPic")
    public String coverUrl;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("isVipFree")
    public int vipFree;
    @SerializedName("style")
    public int style = 0;
    @SerializedName("jumUrl")
    public String jumpUrl;//style为2或3时跳转的链接
}
