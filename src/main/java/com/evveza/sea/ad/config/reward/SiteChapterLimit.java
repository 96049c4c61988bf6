/*
 * Read-only chapter limits that Gson fills through package-private fields, whose JSON keys differ
 * from the field names. There are no setters, so values come from JSON or same-package code and
 * default to 0.
 */
package com.evveza.sea.ad.config.reward;

import com.google.gson.annotations.SerializedName;

public class SiteChapterLimit {
    @SerializedName("siteBannerEndChapterNum")
    int bannerEndLimit;
    @SerializedName("siteChapterChapterNum")
    int chapterLimit;
    @SerializedName("siteChapterEndChapterNum")
    int chapterEndLimit;

    public int getBannerEndLimit() {
        return bannerEndLimit;
    }

    public int getChapterLimit() {
        return chapterLimit;
    }

    public int getChapterEndLimit() {
        return chapterEndLimit;
    }
}
