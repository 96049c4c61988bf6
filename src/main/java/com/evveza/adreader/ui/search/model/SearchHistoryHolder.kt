/*
 * Wraps one mutable list of search history entries.
 */
package com.evveza.adreader.ui.search.model

class SearchHistoryHolder {
    var history: MutableList<SearchHistoryItem> = ArrayList()
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    /**
     * The constructor keeps the given list by reference, so changes made through either side are
     * shared.
     */
    constructor(historyList: MutableList<SearchHistoryItem>) {
        history = historyList
    }
}
