package com.evveza.adreader.popup.channel.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A channel's store page as the channel request answers it: the bar title and the feed page the
 * page fragment opens.
 */
public class BookStoreBean {

    @SerializedName("title")
    public String title;

    @SerializedName("feedPage")
    public int feedPage;
}
