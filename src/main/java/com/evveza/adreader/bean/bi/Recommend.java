package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.Base;

/**
 * Shelf report: a book or top-slot resource acted on, with where it stood and when (insdt).
 */
public class Recommend extends Base {

    private String userId;
    private String action;
    private int bookId;
    private int chapterId;
    private String source;
    private String position;
    private String resource;
    private String seq;
    private String insdt;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setInsdt(String insdt) {
        this.insdt = insdt;
    }
}
