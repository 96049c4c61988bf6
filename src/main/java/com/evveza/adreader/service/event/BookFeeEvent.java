/*
 * Mutable event pairing a book id with an int fee state.
 */
package com.evveza.adreader.service.event;

public class BookFeeEvent {
    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters.
     */
    int bookId;
    int feeState;

    public BookFeeEvent(int bookId, int feeState) {
        this.bookId = bookId;
        this.feeState = feeState;
    }

    public int getBookId() {
        return bookId;
    }

    public int getFeeState() {
        return feeState;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }
}
