/*
 * Gson model of one category entry in the category response, mapped by @SerializedName, with
 * several JSON keys renamed on the Java side (id becomes classifyId). Besides its own fields, an
 * entry carries four nested blocks: a second-level classification, a list of tag modules, an ads
 * block and a navigation list. The presenter finds an entry by classifyId and passes exactly these
 * four blocks to the book-list view. The nested classes form two trees that share SecondTabConfig:
 * SecondClassifyBean to ClassifyBean to SecondTabConfig to TagBean, and ModuleBean to
 * ModuleTagBean to SecondTabConfig.
 */
package com.evveza.adreader.ui.main.bookclassify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookClassifyBean {

    /**
     * The presenter compares this value with the id it requested to pick the entry.
     */
    @SerializedName("id")
    public int classifyId;
    @SerializedName("name")
    public String classifyName;
    @SerializedName("parentId")
    public int parentId;
    @SerializedName("choice")
    public int choice;
    @SerializedName("recommend")
    public String recommend;

    /**
     * When a key is absent from the JSON, Gson leaves the object and list fields null and the int
     * fields 0.
     */
    @SerializedName("secondClassify")
    public SecondClassifyBean secondClassify;

    @SerializedName("tagTypeList")
    public List<ModuleBean> tagTypeList;

    @SerializedName("ads")
    public AdsBean ads;

    @SerializedName("navList")
    public List<NavBean> navList;

    /**
     * Every type reachable from here (ClassifyBean, SecondTabConfig, TagBean, SecondTabBook) also
     * implements Serializable, so the whole subtree can go through Java serialization.
     */
    public static class SecondClassifyBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;

        /**
         * The JSON key is secondList even though the field is named classifyList.
         */
        @SerializedName("secondList")
        public List<ClassifyBean> classifyList;
    }

    /**
     * Not Serializable itself, although ModuleTagBean inside it is.
     */
    public static class ModuleBean {
        //模块ID
        @SerializedName("id")
        public int moduleId;
        //模块名称
        @SerializedName("name")
        public String moduleName;
        @SerializedName("seq")
        public int seq;

        /**
         * The JSON key "list" maps to tagList here, as it does in SecondTabConfig.
         */
        @SerializedName("list")
        public List<ModuleTagBean> tagList;
        public static class ModuleTagBean implements Serializable {


            @SerializedName("id")
            public int id;
            @SerializedName("createTime")
            public String createTime;
            @SerializedName("createUid")
            public int createUid;
            @SerializedName("updateTime")
            public String updateTime;
            @SerializedName("updateUid")
            public int updateUid;
            @SerializedName("classify")
            public int classify;
            @SerializedName("name")
            public String name;

            @SerializedName("type")
            public int type;

            @SerializedName("seq")
            public int seq;

            @SerializedName("status")
            public int status;

            @SerializedName("style")
            public int style;

            /**
             * Same SecondTabConfig type that ClassifyBean uses, so both trees share one parsing
             * shape.
             */
            @SerializedName("list")
            public List<SecondTabConfig> secondTabConfigs;
        }
    }

    public static class ClassifyBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("parentId")
        public int parentId;
        @SerializedName("recommend")
        public String recommend;

        /**
         * Here the JSON key "list" holds tab configs, and books come separately under bookList.
         */
        @SerializedName("list")
        public List<SecondTabConfig> secondTabConfigs;

        @SerializedName("bookList")
        public List<SecondTabBook> secondTabBooks;
    }


    public static class SecondTabConfig implements Serializable {

        //二级标签配置项id
        @SerializedName("referId")
        public int referId;
        @SerializedName("title")
        public String title;
        /**
         * The Java name matches the JSON key "filed" character for character; renaming the field
         * needs the annotation kept as is.
         */
        @SerializedName("filed")
        public String filed;
        @SerializedName("name")
        public String name;
        @SerializedName("orderBy")
        public String orderBy;
        @SerializedName("status")
        public int status;
        @SerializedName("isDefault")
        public int isDefault;
        @SerializedName("seq")
        public int seq;

        @SerializedName("list")
        public List<TagBean> tagList;

        public static class TagBean implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public int type;
        }
    }

    public static class SecondTabBook implements Serializable {
        @SerializedName("id")
        public int id;

        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookPic")
        public String bookPic;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("words")
        public int words;
        @SerializedName("units")
        public String units;
        @SerializedName("classifySecondName")
        public String classifySecondName;
        @SerializedName("readerDesc")
        public String readerDesc;
    }

    /**
     * Unlike its siblings, neither this class nor AdBannerBean implements Serializable.
     */
    public static class AdsBean {
        //广告ID
        @SerializedName("id")
        public int adsId;
        //广告名称
        @SerializedName("name")
        public String adsName;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("type")
        public int type;
        @SerializedName("position")
        public int position;
        /**
         * AdBannerBean maps the same eleven JSON keys as BookClassifyResult.BannerItemBean but is
         * a separate class with public fields.
         */
        @SerializedName("banList")
        public List<AdBannerBean> banList;

        public static class AdBannerBean {
            @SerializedName("id")
            public int bannerId;
            @SerializedName("adsPosId")
            public int adsPosId;
            @SerializedName("name")
            public String name;
            @SerializedName("displayName")
            public String displayName;
            @SerializedName("description")
            public String description;
            @SerializedName("imageUrl")
            public String imageUrl;
            @SerializedName("jumpUrl")
            public String jumpUrl;
            @SerializedName("startTime")
            public String startTime;
            @SerializedName("endTime")
            public String endTime;
            @SerializedName("style")
            public int style;
            @SerializedName("orderNo")
            public int orderNo;
        }

    }

    public static class NavBean {

        @SerializedName("id")
        public int navId;
        @SerializedName("navName")
        public String navName;
        @SerializedName("name")
        public String tabName;
        @SerializedName("seq")
        public int seq;

        /**
         * Not annotated, so Gson fills it only from a JSON key literally named selected; otherwise
         * it keeps the false assigned here.
         */
        public boolean selected = false;
    }
}
