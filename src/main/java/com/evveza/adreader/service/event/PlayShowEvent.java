/*
 * Mutable event carrying a show flag, a play flag and a book id.
 */
package com.evveza.adreader.service.event;

public class PlayShowEvent {
    private boolean isNeedShow;
    private boolean isNeedPlay;
    private int bookId;

    /**
     * The two booleans come show first, then play; swapping them still compiles.
     */
    public PlayShowEvent(boolean isNeedShow, boolean isNeedPlay, int bookId) {
        this.isNeedShow = isNeedShow;
        this.isNeedPlay = isNeedPlay;
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public boolean isNeedPlay() {
        return isNeedPlay;
    }

    public boolean isNeedShow() {
        return isNeedShow;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setNeedPlay(boolean needPlay) {
        isNeedPlay = needPlay;
    }

    public void setNeedShow(boolean needShow) {
        isNeedShow = needShow;
    }
}
