/*
 * Shows the screen that explains basic-function mode, with an HTML-formatted description, a
 * checkbox and a back button, and logs a "59-3-1" show event once the views are set up. Ticking
 * the checkbox opens a ConfirmDialog tagged "tag_change_mode_base". When that dialog reports its
 * result, the activity sets running mode 2, stores 2 as the enter mode only if none was stored,
 * and restarts SplashActivity in a fresh task.
 */
package com.evveza.adreader.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import com.evveza.adreader.R
import com.evveza.adreader.activity.SplashActivity
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.activity.base.BaseActivity
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.dialog.ConfirmDialog
import com.evveza.common.database.DefaultKV
import com.evveza.data.AppState

class BaseModeDetailActivity : BaseActivity(), ConfirmDialog.Listener {

    /**
     * Assigned in initViews, which onCreate calls right after setContentView, so the click handler
     * always sees it initialised.
     */
    private lateinit var mCheckBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_base_mode_detail)

        initViews()

        // 埋点：进入页面
        BiStoreEngine.getInstance().logEvent("59-3-1", "show", HashMap())
    }

    private fun initViews() {
        val topTitle = findViewById<TextView>(R.id.top_bar_title)
        topTitle.text = "关于基本功能模式"

        val content = findViewById<TextView>(R.id.tv_tips_content)
        content.text = HtmlCompat.fromHtml(resources.getString(R.string.base_mode_detail_content), HtmlCompat.FROM_HTML_MODE_LEGACY)

        mCheckBox = findViewById(R.id.cb_base_mode)
        mCheckBox.setOnClickListener { onModeCheckClicked(it) }

        val back = findViewById<AppCompatImageView>(R.id.top_bar_l_button)
        back.setOnClickListener { onBackClicked(it) }
    }

    private fun onModeCheckClicked(view: View) {
        // The click listener fires after the checkbox toggles, so only a click that leaves it
        // ticked shows the dialog; unticking does nothing and stores nothing.
        if (mCheckBox.isChecked) {
            val b = Bundle()
            b.putString("title", "温馨提示")
            b.putString("content", "已切换为基本功能模式，请您重新启动应用")
            b.putString("okbtn", "我知道了")
            b.putString("tag", "tag_change_mode_base")
            ConfirmDialog.newInstance(b).show(supportFragmentManager, "ConfirmDialogFragment")
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Runs the same steps whatever userTag or leftBtn holds.
     */
    override fun confirmDialogResult(userTag: String?, leftBtn: Boolean) {
        // 设置模式并重启 SplashActivity
        AppState.instance.setRunningMode(2)
        val value: Int? = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1)
        // -1 is the default for a missing key, so a mode saved earlier is kept: a stored 1 stays
        // 1, while no stored value becomes 2.
        if (value != null && value == -1) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_enter_mode", 2)
        }
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK with NEW_TASK finishes this activity and everything else in its task, so
        // SplashActivity starts as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
