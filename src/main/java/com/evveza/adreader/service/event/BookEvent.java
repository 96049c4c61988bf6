/*
 * Mutable event carrying one book id.
 */
package com.evveza.adreader.service.event;

public class BookEvent {

    private int bookId;

    public BookEvent(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
