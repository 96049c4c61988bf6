/*
 * Shows a non-cancelable dialog asking the user to allow push notifications. onViewCreated binds
 * the top image and the two buttons and logs a show event. onStart then sizes the window and the
 * top image from the screen width, so it depends on onViewCreated having run first. Confirm
 * records consent in DefaultKV and then either shows a toast when notifications are already on or
 * opens the system notification settings; cancel only logs and dismisses.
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
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.view.dlg.BaseDialogFragment2
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.ClickUtil
import com.evveza.common.database.DefaultKV
import com.evveza.common.util.ScreenUtils

/**
 * 推送引导弹窗
 */
class PushGuideDialog : BaseDialogFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_push_guide, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps are ignored, so the dialog ends only through its buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears DialogManager's current entry on each dismissal.
        DialogManager.getInstance().clearCurrent()
    }

    /**
     * Assigned in onViewCreated and read in onStart; the fragment lifecycle runs onViewCreated
     * before onStart, so the field is initialised by the time it is read.
     */
    private lateinit var mIvGuideTop: ImageView

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                // Window width is the screen width less 100 dp, and the height is left unchanged;
                // for example, 1080 px at density 3 gives 1080 - 300 = 780 px.
                params.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dpToPx(100f)
                window.attributes = params

                val topLayoutParams = mIvGuideTop.layoutParams
                topLayoutParams.width = params.width
                // The top image matches the window width with a 260:106 ratio, which is 780 * 106
                // / 260 = 318 px tall in the example above.
                topLayoutParams.height = params.width * 106/260
                mIvGuideTop.layoutParams = topLayoutParams
            }
        }
    }

    @SuppressLint("InlinedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIvGuideTop = view.findViewById(R.id.push_guide_iv_top)

        view.findViewById<TextView>(R.id.push_guide_cacle_btn).setOnClickListener { v -> onCancelClick(v) }
        view.findViewById<TextView>(R.id.push_guide_ok_btn).setOnClickListener { v -> onConfirmClick(v) }

        BiStoreEngine.getInstance().logEvent("30-9-1", "show", HashMap())
    }

    private fun onCancelClick(view: View) {
        BiStoreEngine.getInstance().logEvent("30-9-2", "click", HashMap())
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // Repeated taps inside ClickUtil's interval are ignored, so consent is recorded and
        // settings are opened only once per tap burst.
        if (ClickUtil.isFastDoubleClick()) return
        // When the activity is missing or finishing, all work is skipped, including the dismiss,
        // so the dialog stays open.
        if (activity != null && !requireActivity().isFinishing) {
            BiStoreEngine.getInstance().logEvent("30-9-3", "click", HashMap())
            // Consent is stored before the notification check, so it is kept even if the user
            // leaves settings with notifications still turned off.
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", true)
            if (AppHelper.areNotificationsEnabled(context)) {
                ToastUtil.showToast(activity, "成功开启推送", 0)
            } else {
                AppHelper.openAppNotificationSettings(activity, "android.settings.APP_NOTIFICATION_SETTINGS")
            }
            // Dismisses after either branch, whether the toast was shown or settings were opened.
            dismissAllowingStateLoss()
        }
    }
}
