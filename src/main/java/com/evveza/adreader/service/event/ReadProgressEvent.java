/*
 * Mutable event carrying a shelf item, the end index of the text being read and a close-service
 * flag.
 */
package com.evveza.adreader.service.event;

import com.evveza.adreader.model.BookShelfItem;

public class ReadProgressEvent {
    BookShelfItem book;
    int readingTextEndIndex;
    boolean closeService;

    /**
     * This constructor leaves closeService false.
     */
    public ReadProgressEvent(BookShelfItem book, int readingTextEndIndex) {
        this.book = book;
        this.readingTextEndIndex = readingTextEndIndex;
    }

    public BookShelfItem getBook() {
        return book;
    }

    public int getReadingTextEndIndex() {
        return readingTextEndIndex;
    }

    public boolean isCloseService() {
        return closeService;
    }

    public void setBook(BookShelfItem book) {
        this.book = book;
    }

    public void setCloseService(boolean closeService) {
        this.closeService = closeService;
    }

    public void setReadingTextEndIndex(int readingTextEndIndex) {
        this.readingTextEndIndex = readingTextEndIndex;
    }

    /**
     * Sets all three fields; this is the way to create the event with the close-service flag true.
     */
    public ReadProgressEvent(BookShelfItem book, int readingTextEndIndex, boolean closeService) {
        this.book = book;
        this.readingTextEndIndex = readingTextEndIndex;
        this.closeService = closeService;
    }
}
