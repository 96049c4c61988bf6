/*
 * Shows a non-cancelable promotional reward dialog built from a PullActBean passed in through
 * newInstance's arguments. onViewCreated reads the bean back, fills in the image, reward text and
 * action button, records the showing in DefaultKV and logs a show event. Each of the two buttons
 * logs a click and then dismisses. onStart sizes the window from the screen width minus a fixed
 * margin, and the layout heights are scaled from that same width. On dismissal an optional
 * listener is notified and DialogManager's current entry is cleared.
 */
package com.evveza.adreader.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.PullActBean
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.util.ImageUtils
import com.evveza.adreader.view.dlg.BaseDialogFragment2
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.common.database.DefaultKV
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util

/**
 * 拉新拉活弹窗
 */
class PullActDialog : BaseDialogFragment2() {
    /**
     * Set through setOnDismissListener and called from onDismiss after the base dismissal; when
     * null, nobody is notified.
     */
    private var dismissListener: OnDismissListener? = null

    companion object {
        /**
         * Stores the bean as a serializable argument under the key "bean", so onViewCreated can
         * read it back and it survives fragment recreation.
         */
        @JvmStatic
        fun newInstance(bean: PullActBean): PullActDialog {
            val args = Bundle()
            args.putSerializable("bean", bean)
            val fragment = PullActDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pull_act, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close it, so dismissal comes only from the two
        // buttons or from a missing bean.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
        // Runs on every dismissal path, including the early one taken when the bean is missing.
        DialogManager.getInstance().clearCurrent()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                // Width is the screen width less 72 dp, and height keeps a 288:380 ratio,
                // truncated by integer division; for example, a 1080 px screen at density 3 gives
                // 1080 - 216 = 864 px wide and 864 * 380 / 288 = 1140 px tall.
                val width: Int = ScreenUtils.getScreenWidth(context) - DensityUtil.dpToPx(72f)
                params.width = width
                params.height = width * 380 / 288
                window.attributes = params
            }
        }
    }

    @SuppressLint("InlinedApi", "StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bean there is nothing to show, so the dialog closes itself before any view is
        // filled or any state is recorded.
        val bean = arguments?.getSerializable("bean") as PullActBean?
        if (bean == null) {
            dismissAllowingStateLoss()
            return
        }

        // Only the listed prizeType and unit codes map to label text; any other code puts an empty
        // label into the formatted content.
        val awardType = if (bean.prizeType == 1) "VIP" else if (bean.prizeType == 2) "免广告" else ""
        val unit = bean.unit
        val dayType = if (unit == 1) "天" else if (unit == 2) "分钟" else if (unit == 3) "小时" else ""

        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
        val bgLayoutParams = ivBg.layoutParams
        val width: Int = ScreenUtils.getScreenWidth(context) - DensityUtil.dpToPx(72f)
        bgLayoutParams.width = width
        // The background image matches the window width with a 288:325 ratio, which gives 864 *
        // 325 / 288 = 975 px tall in the example above.
        bgLayoutParams.height = width * 325 / 288
        ivBg.layoutParams = bgLayoutParams
        if (bean.imageUrl.isNullOrEmpty()) {
            ivBg.setImageResource(R.drawable.icon_pull_act_dlg_bg)
        } else {
            ImageUtils.ImageLoader.load(ivBg, bean.imageUrl)
        }

        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = resources.getString(R.string.dialog_pull_act_content, bean.amount.toString(), dayType, awardType)
        val tvContentLayoutParams = tvContent.layoutParams as RelativeLayout.LayoutParams
        // The bottom margin scales with the image width so the text stays at the same spot on the
        // artwork; in the example, 864 * 159 / 288 = 477 px.
        tvContentLayoutParams.bottomMargin = bgLayoutParams.width * 159 / 288
        tvContent.layoutParams = tvContentLayoutParams

        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)
        // A null or empty jumpText falls back to a fixed default label.
        tvBtn.text = if (bean.jumpText.isNullOrEmpty()) "我知道了" else bean.jumpText
        val tvBtnLayoutParams = tvBtn.layoutParams as RelativeLayout.LayoutParams
        // A jumpButtonLoc of 1 centres the button; any other value right-aligns it with a 36 dp
        // margin.
        if (bean.jumpButtonLoc == 1) {
            tvBtnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        } else {
            tvBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            tvBtnLayoutParams.rightMargin = Util.Size.dp2px(36F)
        }

        tvBtn.setOnClickListener { v -> onJumpClick(bean, v) }
        view.findViewById<View>(R.id.tv_close).setOnClickListener { v -> onCloseClick(bean, v) }

        // 记录本次展示
        if (bean.rewardMode == 2) {
            // With rewardMode 2 the show time is stored in milliseconds; any other mode overwrites
            // key_pull_act_config instead. In both cases the show date is then stored as yyyyMMdd.
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_pull_act_new_book_dlg_time", System.currentTimeMillis())
        } else {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_pull_act_config", "")
        }
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_show_pull_act", Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"))

        val map = HashMap<String, String>()
        map["rewardMode"] = bean.rewardMode.toString()
        // The show event carries rewardMode so it can be matched with the click events logged by
        // both button handlers.
        BiStoreEngine.getInstance().logEvent("30-10-2", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map))
    }

    /**
     * Logs click type 1, opens jumpUrl only when it is present, then dismisses in every case.
     */
    private fun onJumpClick(bean: PullActBean, view: View) {
        val map = HashMap<String, String>()
        map["type"] = "1"
        map["rewardMode"] = bean.rewardMode.toString()
        BiStoreEngine.getInstance().logEvent("30-10-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map))
        if (!bean.jumpUrl.isNullOrEmpty()) {
            AppHelper.jumpToUrl(activity, bean.jumpUrl, "", "")
        }
        dismissAllowingStateLoss()
    }

    /**
     * Logs the same click event with type 2 and dismisses without navigating.
     */
    private fun onCloseClick(bean: PullActBean, view: View) {
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["rewardMode"] = bean.rewardMode.toString()
        BiStoreEngine.getInstance().logEvent("30-10-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map))
        dismissAllowingStateLoss()
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one; it must be set before
     * dismissal to be notified.
     */
    fun setOnDismissListener(l: OnDismissListener) {
        dismissListener = l
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
