/*
 * Base activity that sets the layout from getLayoutId, applies the night-mode overlay and a
 * transparent status bar, then hands off to initViews. Subclasses supply only the layout id and
 * the view setup. The order in onCreate matters because the overlay lookup needs the content view
 * to be set.
 */
package com.evveza.adreader.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.evveza.adreader.R
import com.evveza.adreader.activity.base.BaseActivity
import com.evveza.adreader.ui.read.ReadDataManager

abstract class BaseActivityKt : BaseActivity() {

    protected var context: Context? = null

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true).init() //支持自动调整状态栏字体颜色（反色）
    }

    @SuppressLint("InflateParams")
    fun initModeNight() {

        val mReadSettingInfo = ReadDataManager.getInstance().readSettingInfo

        if (mReadSettingInfo != null) {

            val vNight = findViewById<View>(R.id.v_night)
            if (mReadSettingInfo.isNight) {
                if (vNight != null) {
                    vNight.visibility = View.VISIBLE
                } else {
                    val layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                    val mView = LayoutInflater.from(this).inflate(R.layout.layout_night_mode_bg, null)
                    addContentView(mView, layoutParams)
                }
            } else {
                vNight?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before initModeNight, because its findViewById needs the content view.
        setContentView(getLayoutId())

        initModeNight()
        initImmersionBar()

        // Set before initViews so that subclasses can use context there.
        if (context == null) {
            context = this
        }

        initViews()
    }

    /**
     * 获取资源ID
     * @return resId
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化控件
     */
    protected abstract fun initViews();
}
