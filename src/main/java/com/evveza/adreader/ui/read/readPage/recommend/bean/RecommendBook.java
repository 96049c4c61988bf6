/*
 * A Gson model of one recommended book; each field is read from the JSON key of the same name.
 * bookId and state are ints, while firstChapterId is kept as a string.
 */
package com.evveza.adreader.ui.read.readPage.recommend.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendBook {

    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("bookId")
    public int bookId;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("bookPic")
    public String bookPic;
    @SerializedName("introOrRec")
    public String introOrRec;
    @SerializedName("state")
    public int state;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("classifyOrTag")
    public String classifyOrTag;
    @SerializedName("firstChapterId")
    public String firstChapterId;

    @SerializedName("authorName")
    public String authorName;
}
