/*
 * Stores a start and end chapter id for a book as a BookDatabase record whose own Id is the
 * primary key and whose bookId is tagged for indexing, so one book may have several ranges.
 */
package com.evveza.adreader.model;

import com.evveza.adreader.bistore.BookDatabase;

public class SuperUnlockRange {
    @BookDatabase.PrimaryKey
    private int Id;
    @BookDatabase.Index
    private int bookId;
    private int startChapterId = 0;
    private int endChapterId = 0;

    public SuperUnlockRange() {
    }

    public int getBookId() {
        return bookId;
    }

    public int getEndChapterId() {
        return endChapterId;
    }

    public int getId() {
        return Id;
    }

    public int getStartChapterId() {
        return startChapterId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setEndChapterId(int endChapterId) {
        this.endChapterId = endChapterId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setStartChapterId(int startChapterId) {
        this.startChapterId = startChapterId;
    }

    /**
     * Leaves Id at 0; the start and end ids are stored as given, with no check that start is not
     * above end.
     */
    public SuperUnlockRange(int bookId, int startChapterId, int endChapterId) {
        this.bookId = bookId;
        this.startChapterId = startChapterId;
        this.endChapterId = endChapterId;
    }
}
