/*
 * Mutable event carrying a single book id and no other fields.
 */
package com.evveza.adreader.service.event;

public class BookNightEvent {
    private int bookId;

    public BookNightEvent(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
