/*
 * Event carrying whether the bookshelf should refresh.
 */
package com.evveza.adreader.service.event;

public class BookShelfRefreshEvent {
    /**
     * A boxed Boolean, so it can be null, and unboxing a null value throws NullPointerException.
     */
    private Boolean needToRefreshBookShelf;

    public BookShelfRefreshEvent(Boolean needToRefreshBookShelf) {
        this.needToRefreshBookShelf = needToRefreshBookShelf;
    }

    public Boolean getNeedToRefreshBookShelf() {
        return needToRefreshBookShelf;
    }

    public void setNeedToRefreshBookShelf(Boolean needToRefreshBookShelf) {
        this.needToRefreshBookShelf = needToRefreshBookShelf;
    }
}
