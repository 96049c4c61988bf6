/*
 * Mutable event carrying a single book id.
 */
package com.evveza.adreader.service.event;

public class BookIdEvent {
    private int bookId;

    public BookIdEvent(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
