/*
 * Holds a current and a maximum show count plus a cache time for one book, as a BookDatabase
 * record keyed by bookId; it only stores these values and compares none of them.
 */
package com.evveza.adreader.model;

import com.evveza.adreader.bistore.BookDatabase;

public class ChapterEndCacheBook {

    @BookDatabase.PrimaryKey
    private int bookId;

    private int currentShowCount;

    private int maxShowCount;

    private int cacheTime;

    public ChapterEndCacheBook() {
    }

    public int getBookId() {
        return bookId;
    }

    /**
     * The field is an int, so this widens it to long; values stored through the int setter never
     * exceed the int range.
     */
    public long getCacheTime() {
        return cacheTime;
    }

    public int getCurrentShowCount() {
        return currentShowCount;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCurrentShowCount(int currentShowCount) {
        this.currentShowCount = currentShowCount;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }


    public ChapterEndCacheBook(int bookId, int currentShowCount, int maxShowCount, int cacheTime) {
        this.bookId = bookId;
        this.currentShowCount = currentShowCount;
        this.maxShowCount = maxShowCount;
        this.cacheTime = cacheTime;
    }
}
