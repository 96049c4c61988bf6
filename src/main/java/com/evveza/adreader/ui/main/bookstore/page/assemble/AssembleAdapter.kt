/*
 * Binds assemble cards for the book store list, with load-more support. A card shows either a
 * stacked cover of its first three books with their names and a display title, or, when the item
 * has its own image URL, only that image with every text view hidden. An exception during binding
 * is printed and swallowed, so a bad item leaves its card partly bound instead of crashing the
 * list.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.evveza.adreader.R
import com.evveza.adreader.util.DensityUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

class AssembleAdapter :
        BaseQuickAdapter<AssembleItem, BaseViewHolder>(R.layout.book_store_item_assemble),
        LoadMoreModule {

    protected override fun convert(holder: BaseViewHolder, item: AssembleItem) {
        val data = item.list
        // A null or empty book list skips all binding, so a recycled holder keeps whatever it
        // showed before.
        if (data.isNullOrEmpty()) return
        val padding: Int = DensityUtil.dpToPx(10f)
        // The first two positions get double top padding: if 10 dp converts to 30 px, those cards
        // get 60 px on top and 30 px on the other sides.
        if (holder.bindingAdapterPosition == 0 || holder.bindingAdapterPosition == 1) {
            holder.itemView.setPadding(padding, padding * 2, padding, padding)
        } else {
            holder.itemView.setPadding(padding, padding, padding, padding)
        }

        val fullBg = holder.getView<AssembleBackgroundView>(R.id.bg_view)
        val fullIcon = holder.getView<AssembleBooksView>(R.id.ass_pic)
        try {
            // The covers and names below read indexes 0 to 2, so a list of one or two books throws
            // here, and the catch below prints the error.
            val book0: AssembleBookBean = data[0] as AssembleBookBean
            if (TextUtils.isEmpty(item.imageUrl)) {
                fullBg.loadImage(book0.bookPic, true)
                fullIcon.setImageUrl(listOf(book0.bookPic, (data[1] as AssembleBookBean).bookPic, (data[2] as AssembleBookBean).bookPic).toTypedArray())
                fullIcon.setVisibility(View.VISIBLE)
                holder.setText(R.id.tv_book_name0, book0.bookName)
                holder.setText(R.id.tv_book_name1, (data[1] as AssembleBookBean).bookName)
                holder.setText(R.id.tv_book_name2, (data[2] as AssembleBookBean).bookName)
                holder.setVisible(R.id.tv_book_name0, true)
                holder.setVisible(R.id.tv_book_name1, true)
                holder.setVisible(R.id.tv_book_name2, true)
                holder.setVisible(R.id.tv_book_num0, true)
                holder.setVisible(R.id.tv_book_num1, true)
                holder.setVisible(R.id.tv_book_num2, true)
                holder.setVisible(R.id.line, true)
                if (item.disName.isNotEmpty()) {
                    val displayName: String = item.disName.trim()
                    // Only the first whitespace run of the trimmed title becomes a newline, which
                    // splits it onto two lines: "Weekly  Top Picks" shows as "Weekly" over "Top
                    // Picks".
                    val p: Pattern = Pattern.compile("\\s+|\t|\r")
                    val m: Matcher = p.matcher(displayName)
                    val result: String = m.replaceFirst("\n")
                    holder.setText(R.id.tv_rank_name, result)
                    holder.setVisible(R.id.tv_rank_name, true)
                }
            } else {
                fullBg.loadImage(item.imageUrl, false)
                fullIcon.setVisibility(View.GONE)
                holder.setVisible(R.id.tv_book_name0, false)
                holder.setVisible(R.id.tv_book_name1, false)
                holder.setVisible(R.id.tv_book_name2, false)
                holder.setVisible(R.id.tv_rank_name, false)

                holder.setVisible(R.id.tv_book_num0, false)
                holder.setVisible(R.id.tv_book_num1, false)
                holder.setVisible(R.id.tv_book_num2, false)
                holder.setVisible(R.id.line, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
