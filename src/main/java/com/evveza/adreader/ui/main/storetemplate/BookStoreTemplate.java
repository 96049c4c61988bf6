/*
 * Describes one book store template as Gson reads it: display texts, counts, display flags,
 * styling values and the books it holds, each tied to its JSON key through @SerializedName.
 */
package com.evveza.adreader.ui.main.storetemplate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模板
 */
public class BookStoreTemplate {
    /**
     * The JSON "id" is stored as itemId, which is distinct from templateId.
     */
    @SerializedName("id")
    public Integer itemId;
    @SerializedName("templateId")
    public Integer templateId;
    @SerializedName("name")
    public String name;
    /**
     * 标题名称
     */
    @SerializedName("displayName")
    public String displayName;
    /**
     * 副标题名称
     */
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("source")
    public Integer source;
    /**
     * 用户偏好
     */
    @SerializedName("prefer")
    public Integer prefer;

    /**
     * 类型
     */
    @SerializedName("type")
    public Integer type;
    /**
     * 最大数量
     */
    @SerializedName("maxCount")
    public Integer maxCount;
    /**
     * 最少数量
     */
    @SerializedName("minCount")
    public Integer minCount;
    @SerializedName("count")
    public Integer count;
    /**
     * 是否有更多
     */
    @SerializedName("isMore")
    public Integer isMore;
    /**
     * 是否显示阅读人数
     */
    @SerializedName("isShowReaders")
    public Integer isShowReaders;
    /**
     * 是否显示评分
     */
    @SerializedName("isShowScore")
    public Integer isShowScore;
    /**
     * 是否显示头像
     */
    @SerializedName("isShowHead")
    public Integer isShowHead;
    @SerializedName("isFirst")
    public Integer isFirst;
    /**
     * 单位
     */
    @SerializedName("unit")
    public String unit;

    @SerializedName("status")
    public Integer status;
    @SerializedName("color")
    public Integer color;
    @SerializedName("imageUrl")
    public String imageUrl;
    /**
     * 额外配置信息
     */
    @SerializedName("extra")
    public String extra;

    /**
     * The "bookIdList" key fills bookIds, a list of ids held alongside the full book objects in
     * books.
     */
    @SerializedName("bookIdList")
    public List<Integer> bookIds;

    @SerializedName("rightSideText")
    public String rightSideText;

    @SerializedName("rightSideJumpUrl")
    public String rightSideJumpUrl;

    /**
     * displayName为 图片模式的地址
     */
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    @SerializedName("style")
    public Integer style;


    /**
     * The key is a capital-L "List"; if the name changes, Gson no longer fills books and it stays
     * null.
     */
    @SerializedName("List")
    public List<BookStoreBookInfo> books;
}
