package com.evveza.adreader.bean.newUserRaffle;

/**
 * What was read on one day (data, yyyy-MM-dd): chapters and seconds.
 */
public class ReadRecord {

    private String data;
    private int chapterCount;
    private int secondTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getSecondTime() {
        return secondTime;
    }

    public void setSecondTime(int secondTime) {
        this.secondTime = secondTime;
    }
}
