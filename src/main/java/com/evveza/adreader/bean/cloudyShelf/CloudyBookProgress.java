package com.evveza.adreader.bean.cloudyShelf;

/**
 * A book's reading progress kept in the cloud shelf: chapter, offset, when and from where.
 */
public class CloudyBookProgress {

    private int bookId;
    private int chapterId;
    private int offset;
    private String updateTime;
    private String source;
}
