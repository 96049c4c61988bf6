/*
 * Holds one book entry that Gson fills from a JSON object, with each field taking the key named in
 * its SerializedName annotation. FeedModule, ListBlock, ModuleBlock, TemplateBlock and
 * RecommendResult each carry lists of these entries. Keys missing from the response leave fields
 * at Java defaults: 0 for ints and null for strings.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

public class BookInfo2 {


    @SerializedName("exponentDesc")
    public String exponentDesc;

    /**
     * 书籍id
     */
    @SerializedName("id")
    public int id;

    /**
     * Read separately from id above; nothing in this class ties the two values together.
     */
    @SerializedName("bookId")
    public int bookId;

    @SerializedName("bookName")
    public String bookName;

    @SerializedName("bookPic")
    public String bookPic;

    @SerializedName("authorName")
    public String authorName;

    /**
     * 分类名称
     */
    @SerializedName("classifyName")
    public String classifyName;

    /**
     * 小分类名称
     */
    @SerializedName("classifySecondName")
    public String classifySecondName;

    @SerializedName("state")
    public int state;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    /**
     * 是否收费
     */
    @SerializedName("isFee")
    public int isFee;

    @SerializedName("isVipFree")
    public int isVipFree;

    @SerializedName("unitCprice")
    public int unitCprice;

    @SerializedName("chapterCount")
    public int chapterCount;

    @SerializedName("maxFreeCount")
    public int maxFreeCount;

    /**
     * firstChapterId is a String, while id and bookId are ints.
     */
    @SerializedName("firstChapterId")
    public String firstChapterId;

    @SerializedName("fullFlag")
    public int fullFlag;

    @SerializedName("iconId")
    public int iconId;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("readerOrScore")
    public String readerOrScore;

    /**
     * 分类或标签
     */
    @SerializedName("classifyOrTag")
    public String classifyOrTag;

    @SerializedName("introOrRec")
    public String introOrRec;

    /**
     * words is the raw int; wordsDesc beside it is a separate string and is not derived from it
     * here.
     */
    @SerializedName("words")
    public int words;

    @SerializedName("wordsDesc")
    public String wordsDesc;

    @SerializedName("dateNum")
    public int dateNum;

    /**
     * 来源
     */
    @SerializedName("source")
    public int source;

}
