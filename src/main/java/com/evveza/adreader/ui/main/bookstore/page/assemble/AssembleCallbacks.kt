/*
 * Contract between an assemble page's loader, which fetches the first and later pages and can
 * cancel, and its view, which receives notifications, configs and ranks.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

interface AssembleCallbacks {
    interface AssembleLoader {
        fun loadFirstPage(position: Int)

        fun loadPage(`object`: Int, action: Int, type: Int)

        fun cancel()
    }

    interface AssembleView {
        fun onNotify(isBottom: Boolean, state: Int, tip: Boolean)

        fun showConfigs(list: List<AssembleRank>)

        fun showRanks(position: Int, list: List<AssembleItem>)
    }
}
