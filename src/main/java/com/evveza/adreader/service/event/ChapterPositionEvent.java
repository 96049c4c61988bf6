/*
 * Mutable event that locates a reading position by book id, chapter id and display offset, all
 * ints with getters and setters.
 */
package com.evveza.adreader.service.event;

public class ChapterPositionEvent {
    private int bookId;
    private int chapterId;
    private int displayOffset;

    /**
     * All three arguments are int, so the compiler will not catch them being passed in the wrong
     * order.
     */
    public ChapterPositionEvent(int bookId, int chapterId, int displayOffset) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.displayOffset = displayOffset;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }
}
