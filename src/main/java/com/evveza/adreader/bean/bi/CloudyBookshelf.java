package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.Base;

/**
 * Report of a history or uland button: the book, the button type and action.
 */
public class CloudyBookshelf extends Base {

    private String appVersion;
    private String time;
    private String userId;
    private String sex;
    private int bookId;
    private String type;
    private String action;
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

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTracePath(String tracePath) {
        this.tracePath = tracePath;
    }
}
