package com.evveza.adreader.ui.main.bookstore.page.assemble

/**
 * AssembleLoader takes selections and actions; AssembleView receives state changes, the rank
 * config and per-position items.
 */
interface AssembleCallbacks {
    interface AssembleLoader {
        fun onSelected(position: Int)

        fun onAction(`object`: Int, action: Int, type: Int)

        fun cancel()
    }

    interface AssembleView {
        fun onStateChanged(isBottom: Boolean, state: Int, tip: Boolean)

        fun onConfigLoaded(list: List<AssembleRank>)

        fun onItemsLoaded(position: Int, list: List<AssembleItem>)
    }
}
