/*
 * Callback a search panel uses to tell its host the user is scrolling; SearchHistoryFragment calls
 * it on each scroll-state change of its list.
 */
package com.evveza.adreader.ui.search;

public interface SearchPanelListener {
    void onScrolling();
}
