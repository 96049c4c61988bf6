package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

/**
 * One banner or menu entry of a store channel (parsed from the channel's items): its picture and
 * the link a tap opens.
 */
public class BookStoreBannerBean {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    /** 3: an ad entry. */
    @SerializedName("source")
    public int source;
}
