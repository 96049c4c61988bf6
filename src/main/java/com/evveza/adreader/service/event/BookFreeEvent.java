/*
 * Mutable event carrying a book id, a source string and a free-state string, each with a getter
 * and setter.
 */
package com.evveza.adreader.service.event;

public class BookFreeEvent {
    private int bookId;
    private String from;
    private String bookFreeState;

    /**
     * The order is id, source, then state; both strings are String, so swapping them still
     * compiles.
     */
    public BookFreeEvent(int bookId, String from, String bookFreeState) {
        this.bookId = bookId;
        this.from = from;
        this.bookFreeState = bookFreeState;
    }

    public String getBookFreeState() {
        return bookFreeState;
    }

    public int getBookId() {
        return bookId;
    }

    public String getFrom() {
        return from;
    }

    public void setBookFreeState(String bookFreeState) {
        this.bookFreeState = bookFreeState;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
