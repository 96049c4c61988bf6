package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Channel tab description from JSON, plus local selection state.
 */
public class ChannelInfo {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("choice")
    public int choice;

    @SerializedName("feedPage")
    public int feedPage;

    /**
     * 聚焦名称图片
     */
    @SerializedName("focusNameImgUrl")
    public String focusNameImgUrl;

    /**
     * 默认名称图片
     */
    @SerializedName("nameImgUrl")
    public String nameImgUrl;

    /**
     * 频道项列表
     */
    @SerializedName("list")
    public List<ChannelItem> list;

    public boolean selected = false;

    /** Local state: the tab is on screen; its show is reported when this turns true. */
    public boolean visible = false;
}
