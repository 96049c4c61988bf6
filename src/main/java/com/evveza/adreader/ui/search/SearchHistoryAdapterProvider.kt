/*
 * Exposes a lambda that builds a new SearchHistoryAdapter on each call.
 */
package com.evveza.adreader.ui.search

import com.evveza.adreader.ui.search.adapter.SearchHistoryAdapter

class SearchHistoryAdapterProvider {
    val searchHistoryAdapterProvider = {
        SearchHistoryAdapter()
    }
}
