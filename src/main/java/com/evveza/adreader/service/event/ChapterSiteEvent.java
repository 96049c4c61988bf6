/*
 * Event with public book, chapter and site ids.
 */
package com.evveza.adreader.service.event;

public class ChapterSiteEvent {
    public int siteId;
    public int chapterId;
    public int bookId;

    /**
     * Parameters come as book, chapter, site, the reverse of the order the fields are declared in.
     */
    public ChapterSiteEvent(int bookId, int chapterId, int siteId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.siteId = siteId;
    }
}
