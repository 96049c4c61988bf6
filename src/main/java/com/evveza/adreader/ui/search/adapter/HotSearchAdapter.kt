/*
 * Binds hot search words into rounded list rows, with style 1 as the highlighted case. The text
 * color, the label icon and the row background all depend on that one style value.
 */
package com.evveza.adreader.ui.search.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evveza.adreader.R
import com.evveza.adreader.ui.search.model.SearchResponse.SearchData.HotWord.HotWordSubject

class HotSearchAdapter : BaseQuickAdapter<HotWordSubject, BaseViewHolder>(
    R.layout.item_hot_search, null
) {

    override fun convert(holder: BaseViewHolder, bean: HotWordSubject) {
        holder.setText(R.id.display_name_tv, bean.displayName)
        holder.setTextColor(
            R.id.display_name_tv,
            ContextCompat.getColor(context, if (bean.style != 1) R.color.color_444444 else R.color.color_E36035)
        )
        // Both branches set the icon visibility and the background every time, so a recycled row
        // never keeps the highlight from an earlier word.
        when (bean.style) {
            1 -> {
                holder.setImageResource(R.id.style_iv, R.drawable.vector_hot_label)
                holder.setGone(R.id.style_iv, false)
                holder.itemView.setBackgroundResource(R.drawable.drawable_f7ece8_14dp)
            }

            else -> {
                // Any style other than 1, such as 0 or 2, hides the label icon and uses the plain
                // background.
                holder.setGone(R.id.style_iv, true)
                holder.itemView.setBackgroundResource(R.drawable.drawable_f2f2f2_14dp)
            }
        }
    }
}
