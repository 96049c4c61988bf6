package com.evveza.adreader.bean.chapter;

/**
 * Where to fetch a book's chapter list: its url and version, whether the list is whole (isAll 1)
 * or only the chapters after the one asked for, the book's fee flag, and whether it is the latest.
 */
public class ChapterListUrlInfo {

    private String chapterUrl;
    private int chapterVersion;
    private int isAll;
    private int isFee;
    private boolean latest;

    public String getChapterUrl() {
        return chapterUrl;
    }

    public int getChapterVersion() {
        return chapterVersion;
    }

    public int getIsAll() {
        return isAll;
    }

    public int getIsFee() {
        return isFee;
    }

    public boolean isLatest() {
        return latest;
    }
}
