/*
 * Holds one parsed page of book search results: Gson fills each field from the JSON key named in
 * its SerializedName annotation. The result carries a main list of matches, a second list of
 * recommended books and an int count, all public so callers read them directly.
 */
package com.evveza.adreader.ui.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A key absent from the JSON leaves its list null and count at 0, so callers must null-check both
 * lists before iterating, and a count of 0 cannot be told apart from a missing one.
 */
public class BookSearchResult {
    @SerializedName("list")
    public List<SearchBook> list;
    @SerializedName("recommendList")
    public List<RecommendBook> recommendList;
    @SerializedName("count")
    public int count;

    /**
     * Every numeric field here is a primitive int, so a missing or JSON-null key reads as 0 rather
     * than null.
     */
    public static class SearchBook {
        @SerializedName("id")
        public int id;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("authorId")
        public int authorId;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("bookPic")
        public String bookPic;
        @SerializedName("fullFlag")
        public int fullFlag;
        @SerializedName("words")
        public int words;
        @SerializedName("wordsDesc")
        public String wordsDesc;
        @SerializedName("intro")
        public String intro;
        @SerializedName("recommend")
        public String recommend;
        @SerializedName("tag")
        public String tag;
        @SerializedName("source")
        public int source;
        /**
         * This is the only private field in the class; Gson still fills it straight from the
         * "originBookName" key, and other code reaches it through the getter and setter below.
         */
        @SerializedName("originBookName")
        private String originBookName;
        @SerializedName("isMatchAll")
        public int isMatchAll;

        @SerializedName("jumpUrl")
        public String jumpUrl;


        public String getOriginBookName() {
            return originBookName;
        }

        public void setOriginBookName(String originBookName) {
            this.originBookName = originBookName;
        }

        /**
         * The initializer runs in the implicit no-argument constructor, which Gson uses, so
         * tipsStyle is 0 unless the JSON supplies a value.
         */
        @SerializedName("tipsStyle")
        public int tipsStyle = 0;
    }


    /**
     * Uses the same keys as SearchBook up to "tag" and none after it, so source, isMatchAll,
     * jumpUrl and tipsStyle are never read for recommendList entries.
     */
    public static class RecommendBook {
        @SerializedName("id")
        public int id;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("authorId")
        public int authorId;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("bookPic")
        public String bookPic;
        @SerializedName("fullFlag")
        public int fullFlag;
        @SerializedName("words")
        public int words;
        @SerializedName("wordsDesc")
        public String wordsDesc;
        @SerializedName("intro")
        public String intro;
        @SerializedName("recommend")
        public String recommend;
        @SerializedName("tag")
        public String tag;

    }
}
