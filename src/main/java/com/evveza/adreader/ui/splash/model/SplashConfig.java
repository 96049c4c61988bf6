/*
 * Gson data model for splash ad settings. The top-level object holds one ad entry for each tab key
 * in the JSON, and each entry is a flat record of that ad's fields, matched to the payload by its
 * SerializedName keys. There is no logic here: the fields are public and callers read them
 * directly.
 */
package com.evveza.adreader.ui.splash.model;

import com.google.gson.annotations.SerializedName;

public class SplashConfig {

    @SerializedName("AdsTypeShelfTab")
    public SplashAdConfig shelfTab;

    @SerializedName("AdsTypeBookStoreTab")
    public SplashAdConfig bookStoreTab;

    @SerializedName("AdsTypeClassifyTab")
    public SplashAdConfig classifyTab;

    @SerializedName("AdsTypeRankTab")
    public SplashAdConfig rankTab;

    @SerializedName("AdsTypeMeTab")
    public SplashAdConfig meTab;

    /**
     * One ad entry. The boxed Integer fields stay null when the JSON omits their key, while
     * pageType is a primitive and falls back to 0.
     */
    public static class SplashAdConfig {
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("description")
        public String description;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("style")
        public Integer style;
        @SerializedName("urlType")
        public Integer urlType;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("orderNo")
        public Integer orderNo;
        @SerializedName("dotFreq")
        public Integer dotFreq;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("version")
        public Integer version;
        /**
         * The Java name differs from the JSON key adsPosId. The field can be renamed freely, but
         * the annotation string must keep matching the payload.
         */
        @SerializedName("adsPosId")
        public Integer posId;
        @SerializedName("pageType")
        public int pageType;
    }
}
