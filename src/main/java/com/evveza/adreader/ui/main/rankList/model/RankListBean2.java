/*
 * Gson model for a rank response. books maps the bookList array to RankBookItem entries, and
 * classifyList maps topList to ClassifyBean entries. RankBookItem combines server fields, matched
 * by their SerializedName keys, with display fields that carry no annotation.
 */
package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankListBean2 {
    @SerializedName(value = "bookList")
    public List<RankBookItem> books;
    @SerializedName(value = "topList")
    public List<ClassifyBean> classifyList;

    /**
     * RankListPresenter parses the book-list response data straight into a List of this type, so
     * each array element must match these keys.
     */
    public static class RankBookItem {
        @SerializedName(value = "id")
        public Integer id;//id
        @SerializedName(value = "iconId")
        public Integer iconId;//标签id
        @SerializedName(value = "readerOrScore")
        public String readerOrScore;//阅读/评分
        @SerializedName(value = "classifyOrTag")
        public String classifyOrTag;//类别或标签
        @SerializedName(value = "introOrRec")
        public String introOrRec;//简介或推荐
        @SerializedName(value = "jumpUrl")
        public String jumpUrl;
        @SerializedName(value = "bookId")
        public Integer bookId;
        @SerializedName(value = "bookName")
        public String bookName;
        @SerializedName(value = "bookPic")
        public String bookPic;
        @SerializedName(value = "authorName")
        public String authorName;
        @SerializedName(value = "classifyName")
        public String classifyName;
        @SerializedName(value = "classifySecondName")
        public String classifySecondName;
        @SerializedName(value = "fullFlag")
        public Integer fullFlag;
        @SerializedName(value = "wordsDesc")
        public String wordsDesc;//字数
        @SerializedName(value = "isFee")
        public Integer isFee;
        @SerializedName(value = "isVipFree")
        public Integer isVipFree;
        @SerializedName(value = "chapterCount")
        public Integer chapterCount;
        @SerializedName(value = "maxFreeCount")
        public Integer maxFreeCount;
        @SerializedName(value = "firstChapterId")
        public String firstChapterId;
        @SerializedName(value = "state")
        public Integer state;
        @SerializedName(value = "iconUrl")
        public String iconUrl;

        /**
         * These five fields have no SerializedName. Gson still fills them if the JSON has keys
         * with the same field names; otherwise the strings stay null and displayType stays 0.
         */
        public String displayText;
        public int displayType;
        public String extraText;
        public String extraLabel;
        public String extraInfo;

    }
}
