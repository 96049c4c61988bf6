package com.evveza.adreader.bean.user;

/**
 * Notice of an account being cancelled: title, text and the page (path) that explains it.
 */
public class CancelUser {

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
