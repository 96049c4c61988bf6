/*
 * Holds one book entry of a store template as Gson maps it from JSON, with each field bound to its
 * JSON key by @SerializedName. Numeric fields are boxed Integer, so a key missing from the
 * response leaves the field null instead of 0, and readers must check for null before unboxing.
 */
package com.evveza.adreader.ui.main.storetemplate;

import com.google.gson.annotations.SerializedName;

public class BookStoreBookInfo {

    @SerializedName("isFee")
    public Integer isFee;
    @SerializedName("isVipFree")
    public Integer isVipFree;
    @SerializedName("unitCprice")
    public Integer unitCprice;
    @SerializedName("chapterCount")
    public Integer chapterCount;
    @SerializedName("maxFreeCount")
    public Integer maxFreeCount;

    @SerializedName("readers")
    public Integer readers;
    /**
     * Java names differ from the keys here: "extendstr" and "extendstr2" map to camel-case fields,
     * so the JSON must keep the lowercase spelling.
     */
    @SerializedName("extendstr")
    public String extendStr;

    @SerializedName("extendstr2")
    public String extendStr2;

    @SerializedName("deliveryChapterCountEffect")
    public Integer deliveryChapterCountEffect;
    @SerializedName("deliveryChapterCount")
    public Integer deliveryChapterCount;
    @SerializedName("latestChapterId")
    public Integer latestChapterId;
    @SerializedName("latestChapterName")
    public String latestChapterName;
    @SerializedName("protagonist")
    public String protagonist;
    @SerializedName("chapterVerCode")
    public Integer chapterVerCode;
    @SerializedName("templateIds")
    public String templateIds;

    /**
     * Time values stay as raw strings, and Gson does no date parsing on them.
     */
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;


    @SerializedName("hide")
    public Integer hide;
    @SerializedName("status")
    public Integer status;
    @SerializedName("state")
    public Integer state;

    @SerializedName("blindZone")
    public String blindZone;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("tag")
    public String tag;
    @SerializedName("level")
    public Integer level;
    @SerializedName("classifyName")
    public String classifyName;
    @SerializedName("classifySecondName")
    public String classifySecondName;

    @SerializedName("bookId")
    public Integer bookId;
    @SerializedName("intro")
    public String intro;

    @SerializedName("sectionId")
    public Integer sectionId;
    @SerializedName("recommend")
    public String recommend;
    @SerializedName("iconId")
    public Integer iconId;
    /**
     * Because the type is Object, Gson fills this with whatever structure the JSON holds, such as
     * a LinkedTreeMap or ArrayList, with numbers as Double.
     */
    @SerializedName("recommendList")
    public Object recommendList;

    @SerializedName("isGoRead")
    public Integer isGoRead;
    /**
     * Uses the same Object mapping as recommendList, so callers must check the runtime type before
     * use.
     */
    @SerializedName("chapterInfo")
    public Object chapterInfo;
    @SerializedName("manReaders")
    public Integer manReaders;

    @SerializedName("readerDesc")
    public String readerDesc;
    @SerializedName("startTime")
    public String startTime;
    /**
     * Kept as a string, so any arithmetic on the score needs explicit parsing.
     */
    @SerializedName("score")
    public String score;
    @SerializedName("rules")
    public String rules;
    @SerializedName("weight")
    public Integer weight;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("secItemId")
    public Integer secItemId;
    @SerializedName("orderNo")
    public Integer orderNo;
    @SerializedName("isTop")
    public Integer isTop;
    @SerializedName("exponentDesc")
    public String exponentDesc;
    @SerializedName("exponent")
    public String exponent;
    /**
     * The JSON "id" goes into recordId, which is kept separate from bookId and wapBookId.
     */
    @SerializedName("id")
    public Integer recordId;
    @SerializedName("wapBookId")
    public Integer wapBookId;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("authorId")
    public Integer authorId;
    @SerializedName("authorName")
    public String authorName;
    @SerializedName("bookPic")
    public String bookPic;
    @SerializedName("fullFlag")
    public Integer fullFlag;
    @SerializedName("words")
    public Integer words;
    @SerializedName("classify")
    public Integer classify;
    @SerializedName("classifySecond")
    public Integer classifySecond;
    @SerializedName("cpsBookUpdateTime")
    public String cpsBookUpdateTime;
    @SerializedName("group")
    public Integer group;
    @SerializedName("copyrightId")
    public Integer copyrightId;
    @SerializedName("copyrightName")
    public String copyrightName;



}
