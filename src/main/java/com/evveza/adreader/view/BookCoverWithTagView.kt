/*
 * Inflates a layout holding a cover image and a tag image into itself, sizes the cover from XML
 * attributes, and lets callers load a rounded cover and show or hide a tag icon. The attributes
 * must be read before binding, because bindViews applies the sizes stored in coverWidth and
 * coverHeight.
 */
package com.evveza.adreader.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.evveza.adreader.R
import com.evveza.adreader.util.AppUtils
import com.evveza.adreader.util.ImageUtils

class BookCoverWithTagView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var coverImage: AppCompatImageView? = null
    private var tagImage: ImageView? = null

    private var coverWidth = 0
    private var coverHeight = 0

    init {
        // With attachToRoot set to true, inflate returns this layout itself, so rootView is this
        // view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_book_cover_with_tag, this, true)

        readAttributes(attrs)
        bindViews(rootView)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        // With a null AttributeSet nothing is read, so both sizes stay 0 and the cover is laid out
        // at 0 by 0.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BookCoverView)
            // Index 1 gives the width and index 0 the height. The defaults are 65 and 87 pixels.
            coverWidth = a.getDimensionPixelSize(1, 65)
            coverHeight = a.getDimensionPixelSize(0, 87)
            a.recycle()
        }
    }

    private fun bindViews(view: View) {
        coverImage = view.findViewById(R.id.iv_book_cover)
        tagImage = view.findViewById(R.id.iv_tag)

        coverImage?.apply {
            val lp = layoutParams
            lp.width = coverWidth
            lp.height = coverHeight
            layoutParams = lp
        }
    }

    fun hideClickArea() {
        findViewById<View>(R.id.v_click)?.visibility = View.GONE
    }

    fun loadCover(url: String?) {
        // A null url returns at once and leaves whatever image the cover already shows.
        if (url != null) {
            ImageUtils.loadRoundedImage(coverImage, url, 2)
        }
    }

    fun showTag(tag: String?, tagType: Int) {
        // A null tag changes nothing, so the tag view keeps its previous icon and visibility.
        if (tag != null) {
            val resId = AppUtils.TagIconResolver.getTagIcon(tag, tagType)
            // A positive resource id shows that icon. Zero or a negative id hides the tag view.
            if (resId > 0) {
                tagImage?.setImageResource(resId)
                tagImage?.visibility = View.VISIBLE
            } else {
                tagImage?.visibility = View.GONE
            }
        }
    }
}
