/*
 * Gson model for three chapter-ad integers, chapterNo, recomChapterNo and toggleStatus, each with
 * a plain getter and setter. The fields are also public, so callers can read or write them
 * directly; missing JSON keys leave them at 0.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

public class ChapterAdsConfig {

    @SerializedName("chapterNo")
    public int chapterNo;

    @SerializedName("recomChapterNo")
    public int recomChapterNo;

    @SerializedName("toggleStatus")
    public int toggleStatus;

    public int getChapterNo() {
        return chapterNo;
    }

    public int getRecomChapterNo() {
        return recomChapterNo;
    }

    public int getToggleStatus() {
        return toggleStatus;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setRecomChapterNo(int recomChapterNo) {
        this.recomChapterNo = recomChapterNo;
    }

    public void setToggleStatus(int toggleStatus) {
        this.toggleStatus = toggleStatus;
    }

}
