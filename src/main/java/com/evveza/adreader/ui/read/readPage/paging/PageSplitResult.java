/*
 * Holds the result of splitting text into pages: the page list, the current page index, and two
 * flags about forced line breaks.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import java.util.List;

class PageSplitResult {
    List<PageInfo> pages;
    boolean endWhenForceLine;
    boolean forceLine;
    int curPageIndex;

    PageSplitResult(boolean forceLine, List<PageInfo> pages, int curPageIndex, boolean endWhenForceLine) {
        this.forceLine = forceLine;
        this.pages = pages;
        this.curPageIndex = curPageIndex;
        this.endWhenForceLine = endWhenForceLine;
    }
}
