/*
 * Exposes a lambda that builds a new HotSearchAdapter on each call.
 */
package com.evveza.adreader.ui.search

import com.evveza.adreader.ui.search.adapter.HotSearchAdapter

class HotSearchAdapterProvider {
    val hotSearchAdapterProvider = {
        HotSearchAdapter()
    }
}
