package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

/**
 * Last-read report: the chapter text shown and the chapters around it.
 */
public class LastRead extends UserBase {

    private String tdDeviceId;
    private String content;
    private String curChapterId;
    private String nextChapterId;
    private String bookId;
    private int pushState;

    public void setTdDeviceId(String tdDeviceId) {
        this.tdDeviceId = tdDeviceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurChapterId(String curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }
}
