/*
 * Builds a popup from the popwindow_book_shelf_more layout that sizes to its content and binds the
 * switch, game core and manage-bookshelf text views to private click handlers. Setup runs only in
 * init and only for a non-null Context. With null, the popup has no content view and every view
 * field stays null, which the safe calls in setClickListeners tolerate.
 */
package com.evveza.adreader.ui.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evveza.adreader.R

class MorePopupWindow(mContext: Context?) : PopupWindow(mContext)  {

    private var popupView: View? = null

    private var switchTv: AppCompatTextView? = null
    private var redSpotIv: AppCompatImageView? = null
    private var gameCoreTv: AppCompatTextView? = null
    private var manageBookShelfTv: AppCompatTextView? = null

    /**
     * Order matters here. The layout must be inflated before initPopupWindow sets it as the
     * content view and before initViews looks up its children, and the views must be found before
     * listeners can attach to them.
     */
    init {
        if (mContext != null) {
            popupView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwindow_book_shelf_more, null)
            initPopupWindow()
            initViews()
            setClickListeners()
        }
    }

    private fun setClickListeners() {
        switchTv?.setOnClickListener {
            onSwitchClick(it)
        }

        gameCoreTv?.setOnClickListener {
            onGameCoreClick(it)
        }

        manageBookShelfTv?.setOnClickListener {
            onManagerClick(it)
        }
    }


    private fun initPopupWindow() {
        contentView = popupView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Together with isFocusable and the transparent background set below, this lets a tap
        // outside the popup close it instead of passing through.
        isOutsideTouchable = true
        animationStyle = R.style.PopupWindowAnimStyle
        // fully transparent white
        setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
    }

    private fun initViews() {
        switchTv = popupView?.findViewById(R.id.switch_tv)
        gameCoreTv = popupView?.findViewById(R.id.game_core_tv)
        redSpotIv = popupView?.findViewById(R.id.red_spot_iv)
        manageBookShelfTv = popupView?.findViewById(R.id.manager_book_shelf_tv)
    }



    private fun onSwitchClick(view: View) {
    }
    private fun onGameCoreClick(view: View) {
    }
    private fun onManagerClick(view: View) {
    }


    interface MorePopupListener {
        fun onSwitchClick()
        fun onGameCoreClick()
        fun onManagerClick()

    }

}
