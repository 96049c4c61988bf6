package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

/**
 * Read report of one chapter (path "read").
 */
public class Read extends UserBase {

    private String umUtdId;
    private String umId;
    private String tdDeviceId;
    private String insId;
    private int bookId;
    private String bookName;
    private int chapterId;
    private boolean lastChapter;
    private int words;
    private boolean hasReported;
    private String src;

    public void setUmUtdId(String umUtdId) {
        this.umUtdId = umUtdId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public void setTdDeviceId(String tdDeviceId) {
        this.tdDeviceId = tdDeviceId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setLastChapter(boolean lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public void setHasReported(boolean hasReported) {
        this.hasReported = hasReported;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
