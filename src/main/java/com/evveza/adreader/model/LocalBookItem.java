/*
 * Minimal BookDatabase record linking a bookId, tagged as primary key, to an md5 string; both
 * fields are set by the two-argument constructor or the setters.
 */
package com.evveza.adreader.model;

import com.evveza.adreader.bistore.BookDatabase;

public class LocalBookItem {

    @BookDatabase.PrimaryKey
    private int bookId;

    private String md5;

    public LocalBookItem() {
    }

    public int getBookId() {
        return bookId;
    }

    public String getMd5() {
        return md5;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public LocalBookItem(int bookId, String md5) {
        this.bookId = bookId;
        this.md5 = md5;
    }
}
