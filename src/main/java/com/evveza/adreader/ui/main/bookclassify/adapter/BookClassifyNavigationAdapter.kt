/*
 * Binds the classify navigation labels and styles each one by its selected flag.
 */
package com.evveza.adreader.ui.main.bookclassify.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evveza.adreader.R
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean

/**
 * 分类页面的classify
 */
class BookClassifyNavigationAdapter :
    BaseQuickAdapter<BookClassifyBean.NavBean, BookClassifyNavigationAdapter.LabelViewHolder>(R.layout.item_classify_label) {


    /**
     * A selected label gets the theme gradient and white text, and any other label gets the f5f5f5
     * background and 222222 text. The style follows item.selected at bind time, so a change to the
     * flag shows only after the item is rebound.
     */
    override fun convert(holder: LabelViewHolder, item: BookClassifyBean.NavBean) {
        holder.setBackgroundResource(R.id.label_tv, if (item.selected) R.drawable.shape_theme_gradient_14dp else R.drawable.bg_f5f5f5_14dp)
            .setText(R.id.label_tv, item.navName)
            .setTextColor(R.id.label_tv, ContextCompat.getColor(context, if (item.selected) R.color.color_FFFFFF else R.color.color_222222))
    }


    class LabelViewHolder(view: View) : BaseViewHolder(view)
}
