/*
 * Exposes a lambda that builds a new HotSearchRankAdapter on each call.
 */
package com.evveza.adreader.ui.search

import com.evveza.adreader.ui.search.adapter.HotSearchRankAdapter

class HotSearchRankAdapterProvider {
    val hotSearchRankAdapterProvider = {
        HotSearchRankAdapter()
    }
}
