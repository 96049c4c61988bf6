package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.Base;

/**
 * Report of a listen (TTS) button: the book, site and action, with the user's sex and whether WeChat is installed (wx 1/0).
 */
public class Tts extends Base {

    private String appVersion;
    private String time;
    private String userId;
    private String sex;
    private int wx;
    private String tmpToken;
    private int bookId;
    private int bookType;
    private int site;
    private String action;
    private String values;
    private String tracePath;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWx(int wx) {
        this.wx = wx;
    }

    public void setTmpToken(String tmpToken) {
        this.tmpToken = tmpToken;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public void setTracePath(String tracePath) {
        this.tracePath = tracePath;
    }
}
