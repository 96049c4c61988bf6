/*
 * Mutable event wrapping one TxtChapter.
 */
package com.evveza.adreader.service.event;

import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;

public class ChapterEvent {

    /**
     * Package-private, so code in the same package can read it directly.
     */
    TxtChapter chapter;

    public ChapterEvent(TxtChapter chapter) {
        this.chapter = chapter;
    }

    public TxtChapter getChapter() {
        return chapter;
    }

    public void setChapter(TxtChapter chapter) {
        this.chapter = chapter;
    }
}
