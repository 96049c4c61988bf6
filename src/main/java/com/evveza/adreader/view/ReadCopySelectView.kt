/*
 * Positions and themes a floating copy and share popup next to a text selection on a reading page,
 * then shows it and logs a display event. showAtSelection uses the selection's coordinates, the
 * status bar height and the page height to place the popup above the selection, below it, or at
 * its middle. It then sets the matching icon margin and background, colors the icons and labels
 * from the reader's skin setting, and clamps the horizontal position to the screen. The computed
 * position only takes effect when this view's layout params are ConstraintLayout params. Taps on
 * the two labels go to a ClickListener registered through setClickListener.
 */
package com.evveza.adreader.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evveza.adreader.R
import com.evveza.adreader.bean.read.ReadCopyCoordBean
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.ui.read.ReadDataManager
import com.evveza.adreader.ui.read.readPage.paging.PageView
import com.evveza.adreader.util.DensityUtil
import com.evveza.common.util.Util

class ReadCopySelectView : RelativeLayout {
    private lateinit var mRootView: View
    private var gapPx = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this view as root, inflate attaches the layout and returns this view, so lookups
        // through mRootView search this view's children. gapPx is the space kept between the popup
        // and the selected text.
        mRootView = inflate(context, R.layout.pw_read_copy_mode, this)
        gapPx = DensityUtil.dpToPx(12f)
    }

    fun hide() {
        visibility = GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showAtSelection(coordBean: ReadCopyCoordBean, pageView: PageView, type: Int) {
        // With no selection the method returns before changing anything, so the popup keeps its
        // current visibility.
        if (coordBean.topStartY == -1f) {
            // 未选中
            return
        }

        val ivBg = mRootView.findViewById<ImageView>(R.id.iv_copy_bg)
        val tvCopy = mRootView.findViewById<TextView>(R.id.tv_copy_copy)
        val tvShare = mRootView.findViewById<TextView>(R.id.tv_copy_share)
        val lpCopy = tvCopy.layoutParams
        val lpShare = tvShare.layoutParams
        var displayPosition = 0 // 0 text top, 1 text bottom
        var posY = 0
        var targetIconMargin = 0
        // The popup goes above when the selection starts more than 120 dp below the top plus the
        // status bar. For example, with a 72 px status bar, 64 dp as 192 px and gapPx 36, a
        // selection starting at y 900 puts the popup top at 900 - 72 - 192 - 18 = 618.
        if (coordBean.topStartY > DensityUtil.dpToPx(120f) + Util.App.getStatusBarHeight()) {
            // 上方展示 icon
            displayPosition = 0
            posY = coordBean.topStartY.toInt() - Util.App.getStatusBarHeight() - DensityUtil.dpToPx(64f) - gapPx / 2
            targetIconMargin = DensityUtil.dpToPx(8f)
        } else if (coordBean.bottomEndY.toInt() + DensityUtil.dpToPx(120f) < pageView.height) {
            // 下方展示 icon
            displayPosition = 1
            // The popup goes below when 120 dp still fit under the selection's last line within
            // the page height. It then starts one gap under bottomEndY, with a larger 16 dp icon
            // margin.
            posY = coordBean.bottomEndY.toInt() - Util.App.getStatusBarHeight() + gapPx
            targetIconMargin = DensityUtil.dpToPx(16f)
        } else {
            // 正中间 展示 icon
            displayPosition = 0
            // When neither side fits, the popup top is the integer midpoint of the selection's
            // first and last y, without the status bar offset used in the other two cases.
            posY = ((coordBean.topStartY + coordBean.bottomEndY).toInt() / 2)
            targetIconMargin = DensityUtil.dpToPx(8f)
        }

        (lpCopy as LayoutParams).topMargin = targetIconMargin
        (lpShare as LayoutParams).topMargin = targetIconMargin
        tvCopy.layoutParams = lpCopy
        tvShare.layoutParams = lpShare

        val settingInfo = ReadDataManager.getInstance().readSettingInfo
        // A missing settings object falls back to skin 2, which takes the else branch. Skins 5 and
        // 6 select the brown and night drawables, and every other value selects the normal ones.
        val tempTheme = settingInfo?.skin ?: 0x2
        val normalDrawable = when (tempTheme) {
            0x5 -> {
                // The background named top is used when the popup sits below the selection, and
                // the one named bottom when it sits above or in the middle.
                if (displayPosition != 0) ivBg.setImageResource(R.drawable.icon_read_copy_pw_bg_top_brown)
                else ivBg.setImageResource(R.drawable.icon_read_copy_pw_bg_bottom_brown)
                // The triple holds the copy icon, the share icon and the label color.
                Triple(R.drawable.icon_read_copy_copy_brown, R.drawable.icon_read_copy_share_brown, R.color.color_CEC6C1)
            }
            0x6 -> {
                if (displayPosition != 0) ivBg.setImageResource(R.drawable.icon_read_copy_pw_bg_top_night)
                else ivBg.setImageResource(R.drawable.icon_read_copy_pw_bg_bottom_night)
                Triple(R.drawable.icon_read_copy_copy_night, R.drawable.icon_read_copy_share_night, R.color.color_808080)
            }
            else -> {
                if (displayPosition != 0) ivBg.setImageResource(R.drawable.icon_read_copy_pw_bg_top_normal)
                else ivBg.setImageResource(R.drawable.icon_read_copy_pw_bg_bottom_normal)
                Triple(R.drawable.icon_read_copy_copy_normal, R.drawable.icon_read_copy_share_normal, R.color.color_white)
            }
        }

        val copyDrawable = resources.getDrawable(normalDrawable.first, null)
        // setCompoundDrawables draws with the drawable's own bounds. They are set to its minimum
        // size first; otherwise the icon would have empty bounds.
        copyDrawable.setBounds(0, 0, copyDrawable.minimumWidth, copyDrawable.minimumHeight)
        tvCopy.setCompoundDrawables(null, copyDrawable, null, null)
        tvCopy.setTextColor(ContextCompat.getColor(context, normalDrawable.third))
        val shareDrawable = resources.getDrawable(normalDrawable.second, null)
        shareDrawable.setBounds(0, 0, shareDrawable.minimumWidth, shareDrawable.minimumHeight)
        tvShare.setCompoundDrawables(null, shareDrawable, null, null)
        tvShare.setTextColor(ContextCompat.getColor(context, normalDrawable.third))

        // 总共104dp, 两边会有10dp的间隔
        val popWidth = DensityUtil.dpToPx(104f)
        // The popup is centred on the midpoint of the selection's first line when it sits above or
        // in the middle, and on the midpoint of the last line when it sits below.
        val posX = if (displayPosition != 1) ((coordBean.topStartX + coordBean.topEndX).toInt() / 2)
        else ((coordBean.bottomStartX + coordBean.bottomEndX).toInt() / 2)
        // The position is clamped to keep 10 dp from the screen edges. For example, with a 312 px
        // popup, a 30 px margin and a 1080 px screen, posX 100 gives 30, posX 1000 gives 738 and
        // posX 540 gives 384.
        val left = when {
            posX < popWidth / 2 ->  DensityUtil.dpToPx(10f)
            Util.Size.getScreenWidth() - posX < popWidth / 2 ->  Util.Size.getScreenWidth() - popWidth - DensityUtil.dpToPx(10f)
            else ->  posX - popWidth / 2
        }

        val layoutParams= this.layoutParams
        // Layout params of any other type are left untouched, so the popup becomes visible at its
        // previous position.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = posY
            layoutParams.leftMargin = left
            this.layoutParams = layoutParams
        }
        this.visibility = VISIBLE

        // The caller's type value is passed into the event parameters together with an empty
        // string and an empty map.
        BiStoreEngine.getInstance().logEvent(
            "12-59-1",
            "show",
            BiStoreEngine.getInstance().buildParamsWithArgs(type, "", HashMap())
        )
    }

    /**
     * The labels are looked up on each call, and any listeners set before are replaced.
     */
    fun setClickListener(listener: ClickListener) {
        mRootView.findViewById<TextView>(R.id.tv_copy_copy).setOnClickListener {
            listener.onClickCopy()
        }
        mRootView.findViewById<TextView>(R.id.tv_copy_share).setOnClickListener {
            listener.onClickShare()
        }
    }

    /**
     * Receives taps on the copy label and the share label of the popup.
     */
    interface ClickListener {
        fun onClickCopy()

        fun onClickShare()
    }
}
