/*
 * Mutable record of a book download task keyed by bookId in BookDatabase, tracking current, latest
 * and total chapter values, a status code and a source type. The five-argument constructor sets
 * status to 1, while the no-argument one leaves status at 0 for the setters to fill.
 */
package com.evveza.adreader.model;

import com.evveza.adreader.bistore.BookDatabase;

public class DLBookTask {
    @BookDatabase.PrimaryKey
    private int bookId;
    private String bookName;
    private int currentChapterId = 0;
    private int latestChapterId = 0;
    private int chapterCount = 0;
    /**
     * Volatile, so a status written on one thread is seen by reads on another without locking; a
     * read-then-write update is still not atomic.
     */
    private volatile int status;
    /**
     * Defaults to 0 unless it is given to the constructor or setter.
     */
    private int fromType = 0;

    public DLBookTask() {
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getCurrentChapterId() {
        return currentChapterId;
    }

    public int getFromType() {
        return fromType;
    }

    public int getLatestChapterId() {
        return latestChapterId;
    }

    public int getStatus() {
        return status;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCurrentChapterId(int currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setLatestChapterId(int latestChapterId) {
        this.latestChapterId = latestChapterId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DLBookTask(int bookId, String bookName, int chapterCount, int latestChapterId,int fromType) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.currentChapterId = bookId + 1;
        this.latestChapterId = latestChapterId;
        this.chapterCount = chapterCount;
        status = 1;
        this.fromType = fromType;
    }
}
