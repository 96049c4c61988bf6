/*
 * Describes a category block and its entries, filled by Gson from a JSON object. The nested
 * CategoryItem entries come from the array under the key List, capitalised. JSON keys are
 * case-sensitive, so an array sent under lowercase list leaves the field null.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryBlock {


    @SerializedName("id")
    public int id;

    /**
     * 显示样式
     */
    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    /**
     * 名称
     */
    @SerializedName("displayName")
    public String displayName;

    @SerializedName("subTitle")
    public String subTitle;

    /**
     * 标题背景色
     */
    @SerializedName("color")
    public int color;

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * 标题图片
     */
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;


    /**
     * 分类列表
     */
    @SerializedName("List")
    public List<CategoryItem> List;

    /**
     * The block's source is parsed on its own; each CategoryItem also carries its own source, read
     * independently.
     */
    @SerializedName("source")
    public int source;


    /**
     * One entry in the block's list, with its own id plus subjectId; jumpUrl is kept as the raw
     * string from the response.
     */
    public static class CategoryItem {
        @SerializedName("id")
        public int id;

        @SerializedName("subjectId")
        public int subjectId;

        @SerializedName("name")
        public String name;

        /**
         * 名称
         */
        @SerializedName("displayName")
        public String displayName;

        @SerializedName("subTitle")
        public String subTitle;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        @SerializedName("source")
        public int source;

    }

}
