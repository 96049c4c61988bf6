/*
 * One channel entry parsed by Gson; items arrives as a single String rather than a parsed list, so
 * any structure inside it is not read here.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

public class ChannelItem {

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    /**
     * 频道名称
     */
    @SerializedName("displayName")
    public String displayName;

    /**
     * 副标题
     */
    @SerializedName("subTitle")
    public String subTitle;

    /**
     * 频道名称图片
     */
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    @SerializedName("items")
    public String items;

}
