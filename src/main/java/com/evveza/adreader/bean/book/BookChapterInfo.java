package com.evveza.adreader.bean.book;

/**
 * The chapter shown on a book's detail page: its id, title and text.
 */
public class BookChapterInfo {

    private int chapterId;
    private String name;
    private String content;

    public int getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
