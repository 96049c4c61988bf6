/*
 * Shows a VIP recharge prompt as a dialog fragment, sized from the screen width, whose button
 * forwards to the host through RechargeListener. The host is captured in onAttach and released in
 * onDetach, so goRechargeVip can be reached only while the fragment is attached. onViewCreated
 * wires the close and recharge taps, each guarded against fast double clicks by view id. onDismiss
 * clears the current entry in DialogManager.
 */
package com.evveza.adreader.ui.read

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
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
import android.widget.Toast
import com.evveza.adreader.R
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.view.ToastUtil
import com.evveza.adreader.view.dlg.BaseDialogFragment2
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.adreader.view.nightview.NightRelativeLayout
import com.evveza.common.ClickUtil
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util

class ReadPageListener : BaseDialogFragment2() {
    private var rechargeListener: RechargeListener? = null

    interface RechargeListener {
        fun goRechargeVip()
    }


    private fun onRechargeClick(v: View) {
        // Repeated taps on the same view id within ClickUtil's interval are dropped, so a burst of
        // taps triggers the recharge once.
        if (ClickUtil.isFastDoubleClick(v.id)) {
            return
        }
        if (rechargeListener != null) {
            rechargeListener!!.goRechargeVip()
        }
    }


    private fun onCloseClick(v: View) {
        if (ClickUtil.isFastDoubleClick(v.id)) {
            return
        }
        dismiss()
    }

    fun getRechargeListener(): RechargeListener? {
        return rechargeListener
    }

    fun setRechargeListener(rechargeListener: RechargeListener?) {
        this.rechargeListener = rechargeListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting Context must implement RechargeListener, and attaching to any other context
        // throws. A listener passed to setRechargeListener before attach is therefore replaced by
        // the host.
        if (context is RechargeListener) {
            rechargeListener = context
        } else {
            throw RuntimeException("$context must implement listener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // These calls turn off cancelling on the dialog itself and for taps outside it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_guide_recharge_vip, container, false)
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference here stops the fragment from holding the detached Activity.
        rechargeListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells DialogManager that this dialog is no longer the current one, however it was
        // dismissed.
        DialogManager.getInstance().clearCurrent()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        val activity = activity
        if (activity != null) {
            val windowManager = activity.windowManager
            if (windowManager != null) {
                val defaultDisplay = windowManager.defaultDisplay
                defaultDisplay?.getMetrics(dm)
            }
        }
        val dialog = this.dialog
        if (dialog != null && dialog.window != null) {
            val lp = dialog.window!!.attributes
            // Width is the screen width minus 100dp, and height keeps a 260:317 ratio through
            // integer math. For example, a 1080px screen at density 3 gives 1080 - 300 = 780px
            // wide and 780 * 317 / 260 = 951px tall.
            lp.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(100f)
            lp.height = lp.width * 317 / 260
            dialog.window!!.attributes = lp
        }
    }


    @SuppressLint("InlinedApi", "StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)!!
        ivClose.setOnClickListener(View.OnClickListener { v -> onCloseClick(v) })
        // When offline, it returns before wiring the recharge button, so only the close icon
        // responds and the show event is not logged.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(activity, "当前无网络，请稍后再试", Toast.LENGTH_SHORT)
            return
        }
        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)!!
        tvBtn.setOnClickListener(View.OnClickListener { v -> onRechargeClick(v) })
        //夜间模式
        if (ReadDataManager.getInstance().readSettingInfo.isNight) {
            val rlRootView = view.findViewById<NightRelativeLayout>(R.id.root_view)!!
            rlRootView.applyNightMode()
        }

        BiStoreEngine.getInstance().logEvent("30-10-5", "show", HashMap<String, Any>())
    }

    companion object {
        @JvmStatic
        fun getInstance(): ReadPageListener {
            // Each call builds a new, unattached instance. Nothing is cached.
            return createDialog()
        }

        private fun createDialog(): ReadPageListener {
            return ReadPageListener()
        }
    }
}
