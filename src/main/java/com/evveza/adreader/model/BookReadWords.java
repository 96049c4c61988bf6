/*
 * Plain record pairing a book id and name with a count of words read, stored through BookDatabase
 * with bookId tagged as its primary key; the no-argument constructor plus setters or the
 * three-argument constructor fill it.
 */
package com.evveza.adreader.model;

import com.evveza.adreader.bistore.BookDatabase;

public class BookReadWords {
    @BookDatabase.PrimaryKey
    private int bookId;
    private String bookName;
    /**
     * Starts at 0 when built with the no-argument constructor.
     */
    private int readWords = 0;

    public BookReadWords() {
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getReadWords() {
        return readWords;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setReadWords(int readWords) {
        this.readWords = readWords;
    }

    public BookReadWords(int bookId, String bookName, int readWords) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.readWords = readWords;
    }
}
