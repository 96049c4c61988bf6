/*
 * Shows a dialog that unlocks auto page turning, either through VIP or by spending coins. The coin
 * price and the login requirement are passed in through newInstance's argument bundle.
 * onViewCreated reads them back, wires the close, VIP and coin buttons, and covers the dialog with
 * a mask when the reading settings are in night mode. Every action goes to the host through the
 * UnlockAutoPageListener from setListener. Clicks before setListener or after onDestroy reach no
 * one.
 */
package com.evveza.adreader.view.dlg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.ReadSettingInfo
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.bistore.SettingsStore
import com.evveza.adreader.view.dlg.BaseDialogFragment2
import com.evveza.adreader.ui.read.ReadDataManager
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.database.DefaultKV
import com.evveza.common.ui.recycle.inter.OnTimeClickListener
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util

/**
 * 解锁自动翻页弹窗
 */
class UnlockAutoPageDialog : BaseDialogFragment2() {
    /**
     * Held only between setListener and onDestroy; every call site uses ?. so a missing listener
     * makes clicks do nothing.
     */
    private var listener: UnlockAutoPageListener? = null

    companion object {
        const val TAG = "UnlockAutoPageDlg"

        @JvmStatic
        fun newInstance(coinNum: String, isNeedLogin: Boolean): UnlockAutoPageDialog {
            val dialog = UnlockAutoPageDialog()
            val bundle = Bundle()
            bundle.putString("coinNum", coinNum)
            bundle.putBoolean("isNeedLogin", isNeedLogin)
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setListener(listener: UnlockAutoPageListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the dialog keeps no reference to the host after it is destroyed.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // Width is the screen width minus DensityUtil.dp2px(100f); it is set in onStart
            // because the dialog's window exists once the fragment has started.
            layoutParams.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(100f)
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // Defaults used when arguments are missing: an empty price turns off the coin path below,
        // and login is not required.
        var coinNum = ""
        var isNeedLogin = false
        arguments?.let {
            coinNum = it.getString("coinNum") ?: ""
            isNeedLogin = it.getBoolean("isNeedLogin")
        }
        view.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener { onCloseClick(it) }
        view.findViewById<View>(R.id.open_vip_bg)
            .setOnClickListener { onVipClick(it) }
        val tvExcAutoPage = view.findViewById<TextView>(R.id.tv_exc_auto_page)
        // The price is formatted into the text as given, even when it is empty or not numeric.
        tvExcAutoPage.text = resources.getString(R.string.coin_exc_auto_page_content, coinNum)
        tvExcAutoPage.setOnClickListener(object : OnTimeClickListener() {
            override fun onTimeClick(v: View?) {
                // The network check comes first, so an offline click only shows an error toast and
                // neither asks for login nor spends coins.
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToastByResId(EvveZaApplication.getContext(), R.string.http_error, 0)
                    return
                }
                // When login is required and SettingsStore reports no bound account, the host is
                // asked to log in with the trace id and the coin check is skipped.
                if (isNeedLogin && !SettingsStore.isBindAccount()) {
                    listener?.onLogin("12-64-3")
                    return
                }
                if (coinNum.isNotEmpty()) {
                    // isDigitsOnly guards the toInt below; with a non-numeric price the click does
                    // nothing and no click event is logged.
                    if (TextUtils.isDigitsOnly(coinNum)) {
                        //判断账户金币是否足够
                        val userCoinNum: Int = DefaultKV.getInstance(
                            EvveZaApplication.getContext()
                        ).getValue("key_user_coin_num", 0)
                        // Compares the locally cached balance (0 when absent) with the price. For
                        // example, balance 50 with price "30" calls onClickCoinExc, while price
                        // "80" only shows a toast.
                        if (userCoinNum >= coinNum.toInt()) {
                            listener?.onClickCoinExc()
                        } else {
                            ToastUtil.showToast(EvveZaApplication.getContext(), "账号金币不足", 0)
                        }
                        // Logged after the balance check, whether or not the balance was enough.
                        BiStoreEngine.getInstance().logEvent("12-64-3", "click", HashMap<String, String>())
                    }
                }
            }
        })
        val viewMask = view.findViewById<View>(R.id.view_night_mask)
        val info: ReadSettingInfo? = ReadDataManager.getInstance().getReadSettingInfo()
        // The mask is shown only when settings exist and report night mode; null settings count as
        // day.
        if (info != null && info.isNight()) {
            viewMask.visibility = View.VISIBLE
        } else {
            viewMask.visibility = View.GONE
        }
        // Logged every time the view is created, recreation included.
        BiStoreEngine.getInstance().logEvent("12-64-1", "show", HashMap<String, String>())
    }

    override fun getResId(): Int {
        return R.layout.dialog_unlock_auto_page
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    /**
     * Same offline guard as the coin button; the click event is logged only when online, after the
     * host is notified.
     */
    private fun onVipClick(view: View) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToastByResId(EvveZaApplication.getContext(), R.string.http_error, 0)
            return
        }
        listener?.onOpenVip()
        BiStoreEngine.getInstance().logEvent("12-64-2", "click", HashMap<String, String>())
    }

    interface UnlockAutoPageListener {
        fun onOpenVip()
        fun onClickCoinExc()
        fun onLogin(trace: String)
    }
}
