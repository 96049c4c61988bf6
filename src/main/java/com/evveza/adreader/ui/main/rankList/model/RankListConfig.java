/*
 * Gson data holders for the rank-list configuration response: three top-level lists hold
 * navigation tabs, classify entries and books, and each TopNavItem nests its own list of
 * RankNavItem entries. Parsing goes purely by the SerializedName keys, so a field keeps its Java
 * default (0 or null) when its key is absent, and any list may be null.
 */
package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankListConfig {

    /**
     * Null rather than empty when the response omits the key, so iterate only after a null check.
     */
    @SerializedName("topNavList")
    public List<TopNavItem> topNavList;

    @SerializedName("classifyList")
    public List<RankClassify> classifyList;

    @SerializedName("bookList")
    public List<BookItem> bookList;



    /**
     * One entry of topNavList, carrying its own nested rankList.
     */
    public static class TopNavItem {

        @SerializedName("id")
        public int navId;

        @SerializedName("value")
        public String value;

        @SerializedName("name")
        public String name;

        /**
         * Flag-like value stored as an int, so callers compare against numbers; an absent key
         * reads as 0.
         */
        @SerializedName("hide")
        public int hide;

        @SerializedName("type")
        public int type;

        @SerializedName("seq")
        public int seq;

        @SerializedName("rankList")
        public List<RankNavItem> rankList;




        /**
         * One entry of a TopNavItem's rankList; its "id" key fills itemId, independent of the
         * outer navId.
         */
        public static class RankNavItem {

            @SerializedName("name")
            public String name;

            @SerializedName("status")
            public int status;

            @SerializedName("displayName")
            public String displayName;

            @SerializedName("style")
            public int style;

            @SerializedName("maxCount")
            public int maxCount;

            @SerializedName("isShowHead")
            public int isShowHead;

            @SerializedName("parentIdPath")
            public String parentIdPath;

            @SerializedName("isLeaf")
            public int isLeaf;

            @SerializedName("multiple")
            public int multiple;

            @SerializedName("units")
            public String units;

            @SerializedName("rankType")
            public int rankType;

            @SerializedName("parentId")
            public int parentId;

            @SerializedName("source")
            public int source;

            @SerializedName("choice")
            public int choice;

            @SerializedName("templateId")
            public int templateId;

            @SerializedName("id")
            public int itemId;

            @SerializedName("orderNo")
            public int orderNo;

            /**
             * Declared as Object, so Gson builds generic structures here (maps for JSON objects,
             * lists for arrays, Double for numbers), and callers must cast or re-parse.
             */
            @SerializedName("list")
            public Object list;

            @SerializedName("isMore")
            public int isMore;

            @SerializedName("intro")
            public String intro;

            @SerializedName("color")
            public int color;

            @SerializedName("classify")
            public int classify;

            @SerializedName("imageUrl")
            public String imageUrl;

            /**
             * Separate from units above: the keys "unit" and "units" fill different fields.
             */
            @SerializedName("unit")
            public String unit;
        }
    }

    /**
     * Entry of classifyList with its own id, parent id and recommend text.
     */
    public static class RankClassify {

        @SerializedName("id")
        public int classifyId;

        @SerializedName("name")
        public String name;

        @SerializedName("choice")
        public int choice;

        @SerializedName("parentId")
        public int parentId;

        @SerializedName("recommend")
        public String recommend;
    }

    /**
     * Entry of bookList; numeric fields such as words and iconId read as 0 when their keys are
     * missing.
     */
    public static class BookItem {

        @SerializedName("id")
        public int bookId;

        @SerializedName("bookName")
        public String bookName;

        @SerializedName("bookPic")
        public String bookPic;

        @SerializedName("words")
        public int words;

        @SerializedName("iconId")
        public int iconId;

        @SerializedName("classifySecondName")
        public String classifySecondName;

        @SerializedName("isGoRead")
        public int isGoRead;

        @SerializedName("authorName")
        public String authorName;

        @SerializedName("intro")
        public String intro;

        @SerializedName("readerDesc")
        public String readerDesc;

        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("units")
        public String units;

        @SerializedName("recommend")
        public String recommend;

    }



}
