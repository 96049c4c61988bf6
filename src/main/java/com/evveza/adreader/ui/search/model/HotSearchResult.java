/*
 * Holds a parsed hot-search payload. Gson fills hotBooks from the JSON array hotBookList and
 * hotKeywords from hotKeywordList, and each HotBook is one element of that array, bound field by
 * field through its @SerializedName keys. When a key is missing from the JSON, the field keeps its
 * Java default, so int fields read 0 and String, List and Object fields read null.
 */
package com.evveza.adreader.ui.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotSearchResult {
    /**
     * The Java names differ from the JSON keys here. Renaming these fields is fine only while the
     * annotations stay, because the keys are what must match the payload.
     */
    @SerializedName("hotBookList")
    public List<HotBook> hotBooks;
    @SerializedName("hotKeywordList")
    public List<String> hotKeywords;

    public static class HotBook {

        /**
         * id and bookId are separate JSON keys and are filled independently; nothing in this class
         * ties one to the other.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("bookId")
        public int bookId;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookPic")
        public String bookPic;
        @SerializedName("wapBookId")
        public int wapBookId;
        @SerializedName("isVipFree")
        public int isVipFree;
        @SerializedName("isFee")
        public int isFee;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("tag")
        public String tag;
        @SerializedName("classifyName")
        public String classifyName;
        @SerializedName("classifySecondName")
        public String classifySecondName;
        @SerializedName("blindZone")
        public String blindZone;
        /**
         * Times such as updateTime, createTime, startTime and endTime are kept as raw strings; no
         * date parsing happens here.
         */
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("latestChapterName")
        public String latestChapterName;
        @SerializedName("intro")
        public String intro;
        @SerializedName("sectionId")
        public int sectionId;
        @SerializedName("protagonist")
        public String protagonist;
        @SerializedName("recommend")
        public String recommend;
        /**
         * Typed as Object, so Gson builds a generic structure of maps, lists or primitives from
         * whatever JSON arrives, and a reader must check the runtime type before use; chapterInfo
         * below works the same way.
         */
        @SerializedName("recommendList")
        public Object recommendList;
        @SerializedName("status")
        public int status;
        @SerializedName("state")
        public int state;
        @SerializedName("readerDesc")
        public String readerDesc;
        @SerializedName("readers")
        public int readers;
        @SerializedName("copyrightId")
        public int copyrightId;
        @SerializedName("copyrightName")
        public String copyrightName;
        @SerializedName("words")
        public int words;
        @SerializedName("classify")
        public int classify;
        @SerializedName("classifySecond")
        public int classifySecond;
        @SerializedName("hide")
        public int hide;
        @SerializedName("createTime")
        public String createTime;
        /**
         * The JSON key is the all-lowercase extendstr while the field is extendStr, and the same
         * holds for extendstr2 below.
         */
        @SerializedName("extendstr")
        public String extendStr;


        @SerializedName("deliveryChapterCountEffect")
        public int deliveryChapterCountEffect;
        @SerializedName("deliveryChapterCount")
        public int deliveryChapterCount;
        @SerializedName("extendstr2")
        public String extendStr2;
        @SerializedName("chapterVerCode")
        public int chapterVerCode;
        @SerializedName("chapterCount")
        public int chapterCount;
        @SerializedName("fullFlag")
        public int fullFlag;
        @SerializedName("maxFreeCount")
        public int maxFreeCount;
        @SerializedName("group")
        public int group;
        @SerializedName("latestChapterId")
        public int latestChapterId;
        @SerializedName("cpsBookUpdateTime")
        public String cpsBookUpdateTime;
        @SerializedName("unitCprice")
        public int unitCprice;
        @SerializedName("templateIds")
        public String templateIds;
        @SerializedName("chapterInfo")
        public Object chapterInfo;
        @SerializedName("iconId")
        public int iconId;
        @SerializedName("isGoRead")
        public int isGoRead;
        @SerializedName("manReaders")
        public int manReaders;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("isTop")
        public int isTop;
        @SerializedName("authorId")
        public int authorId;
        @SerializedName("authorName")
        public String authorName;

    }
}
