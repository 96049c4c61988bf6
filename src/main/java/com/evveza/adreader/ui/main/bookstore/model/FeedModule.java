/*
 * Describes one feed module: header settings, a title and a right-side link, plus the books it
 * shows as BookInfo2 entries. Gson fills each field from the key in its annotation, and absent
 * keys leave ints at 0 and strings null, the book list included.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedModule {



    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("source")
    public int source;

    /**
     * 模块类型
     */
    @SerializedName("type")
    public int type;

    /**
     * classify is an int here, while the items of ListBlock, ModuleBlock and TemplateBlock hold
     * classify as a String.
     */
    @SerializedName("classify")
    public int classify;

    /**
     * 是否显示栏目头
     */
    @SerializedName("isShowHead")
    public int isShowHead;

    /**
     * 栏目图片
     */
    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("isLeaf")
    public int isLeaf;

    /**
     * 标题
     */
    @SerializedName("displayName")
    public String displayName;

    /**
     * 标题图片
     */
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    /**
     * 右侧文案
     */
    @SerializedName("rightSideText")
    public String rightSideText;

    @SerializedName("style")
    public int style;

    @SerializedName("color")
    public int color;

    /**
     * 右侧跳转链接
     */
    @SerializedName("rightSideJumpUrl")
    public String rightSideJumpUrl;

    /**
     * 栏目内容列表
     */
    @SerializedName("list")
    public List<BookInfo2> list;

}
