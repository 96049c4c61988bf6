/*
 * Binds ranked books into hot search rank rows and reports when they are shown. convert fills the
 * cover, rank badge, texts and status for each row, and counts an exposure for books with source
 * 3. reportRankShow is a separate call that logs a BI "show" event for one book. It takes two maps
 * from its caller: the keys seen on the previous pass and the keys being collected on this pass.
 */
package com.evveza.adreader.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evveza.adreader.R
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.ui.search.model.SearchResponse.SearchData.SearchSection.SectionBook
import com.evveza.adreader.util.image.ImageLoader
import com.evveza.adreader.util.config.ExposureStats

class HotSearchRankAdapter :
    BaseQuickAdapter<SectionBook, BaseViewHolder>(R.layout.item_hot_search_rank, null) {

    override fun convert(holder: BaseViewHolder, bean: SectionBook) {
        // 出现上报
        if (bean.source == 3) {
            // Counts are kept in bucket "8002" and keyed by the book id as a string.
            ExposureStats.instance.getBucket("8002").recordShow(bean.bookId.toString())
        }

        ImageLoader.loadImage(context, bean.bookPic, holder.getView(R.id.book_pic_iv))
        // Positions 1, 2 and 3 get their own badges. Position 0 and every position from 4 up use
        // the shared badge.
        when (holder.adapterPosition) {
            1 -> holder.setImageResource(R.id.rank_num_iv, R.drawable.vector_rank_item_position_one)
            2 -> holder.setImageResource(R.id.rank_num_iv, R.drawable.vector_rank_item_position_two)
            3 -> holder.setImageResource(
                R.id.rank_num_iv,
                R.drawable.vector_rank_item_position_three
            )

            else -> holder.setImageResource(
                R.id.rank_num_iv,
                R.drawable.vector_rank_item_position_other
            )
        }
        // The rank number is the adapter position itself, so the row at position 7 shows "7".
        holder.setText(R.id.rank_num_tv, holder.adapterPosition.toString())
            .setText(R.id.book_name_tv, bean.bookName)
            .setText(R.id.book_des_tv, bean.introOrRec)
            .setText(R.id.classify_or_tag_tv, bean.classifyOrTag)
            .setText(R.id.state_tv, context.getString(if (bean.fullFlag != 0) R.string.end else R.string.serial))
            .setText(R.id.words_num_tv, bean.wordsDesc)
    }

    /**
     * A book is logged only if its key was absent from preHasMap. The key is always added to
     * nowHasMap, even when no event is logged. If the caller passes the previous pass's map as
     * preHasMap, a book that stays visible is not reported again.
     */
    fun reportRankShow(
        preHasMap: Map<String, String>,
        nowHasMap: MutableMap<String, String>,
        i: Int,
        searchRankCfgId: String,
        trace: String,
        bean: SectionBook
    ) {
        // The key joins the author name and the book id with no separator, so author "Lu" with id
        // 42 gives "Lu42".
        val s: String = bean.authorName + bean.bookId
        nowHasMap[s] = s
        if (!preHasMap.containsKey(s)) {
            val map: MutableMap<String, String> = HashMap()
            // pos is the caller's index i, not this adapter's position.
            map["pos"] = i.toString()
            map["rankId"] = bean.id.toString()
            map["cfgId"] = searchRankCfgId
            map["bookId"] = bean.bookId.toString()
            // The trace passed in gets the fixed suffix "_40-1-1_40-5-1" before the params are
            // built.
            BiStoreEngine.getInstance().logEvent(
                "40-5-2",
                "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,
                    trace + "_40-1-1_40-5-1",
                    map)
            )
        }
    }


}
