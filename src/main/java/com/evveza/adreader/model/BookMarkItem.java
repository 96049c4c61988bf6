package com.evveza.adreader.model;

import java.util.Date;

/**
 * A bookmark: the chapter (chapterIndex is its id) and where in it (displayOffset, progress is the
 * page index), the marked text and when it was made.
 */
public class BookMarkItem {

    private int chapterIndex;
    private String chapterName;
    private String markName;
    private int progress;
    private int displayOffset;
    private Date createTime;

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
