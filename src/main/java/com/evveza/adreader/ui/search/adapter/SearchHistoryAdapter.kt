/*
 * Shows search history entries as rows with text and an icon. The icon depends on the kind of
 * entry.
 */
package com.evveza.adreader.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evveza.adreader.R
import com.evveza.adreader.ui.search.model.SearchHistoryItem

class SearchHistoryAdapter : BaseQuickAdapter<SearchHistoryItem, BaseViewHolder>(
    R.layout.item_search_history, null
) {

    override fun convert(holder: BaseViewHolder, bean: SearchHistoryItem) {
        holder.setText(R.id.content_tv, bean.content)
        // Type 0 gets the search icon, and any other type gets the book icon.
        holder.setImageResource(
            R.id.type_iv,
            (if (bean.type == 0) R.drawable.vector_search else R.drawable.vector_book)
        )
    }
}
