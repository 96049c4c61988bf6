/*
 * Describes a ranking block: its id, page, type and ordering rule, plus RankItem rows. Each row
 * carries its book and link fields directly (bookId, bookName, imageUrl, jumpUrl) rather than a
 * nested BookInfo2.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankBlock {



    @SerializedName("id")
    public int id;

    /**
     * page is a plain int taken as sent; nothing here checks its range.
     */
    @SerializedName("page")
    public int page;

    @SerializedName("name")
    public String name;

    @SerializedName("displayName")
    public String displayName;

    /**
     * 排行榜类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 排序规则
     */
    @SerializedName("orderRule")
    public int orderRule;

    /**
     * 排行榜列表
     */
    @SerializedName("list")
    public List<RankItem> list;

    /**
     * One ranking row; type and style are raw ints whose meanings are not defined in this class.
     */
    public static class RankItem
    {

        @SerializedName("id")
        public int id;

        /**
         * 排行榜标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 内容类型
         */
        @SerializedName("type")
        public int type;

        /**
         * 内容样式
         */
        @SerializedName("style")
        public int style;

        /**
         * 书籍id
         */
        @SerializedName("bookId")
        public int bookId;

        /**
         * tags is a single String, not a list, and is not split here.
         */
        @SerializedName("tags")
        public String tags;

        @SerializedName("imageUrl")
        public String imageUrl;

        /**
         * 跳转链接
         */
        @SerializedName("jumpUrl")
        public String jumpUrl;

        /**
         * 描述简介
         */
        @SerializedName("description")
        public String description;

        @SerializedName("bookName")
        public String bookName;

        @SerializedName("readerDesc")
        public String readerDesc;

        /**
         * 分类或标签
         */
        @SerializedName("classifyOrTag")
        public String classifyOrTag;

    }

}
