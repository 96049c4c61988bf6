/*
 * Startup task that, once the user has accepted both agreement flags, reads the app's basic
 * config, passes its download-popup switches to AdManager and stores the red-dot link value in
 * AppConfigManager. It names MMKvInitStartUp as a dependency, so the key-value store is ready
 * before it reads. It runs off the main thread, and the main thread does not wait for it.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.bean.app.AppBasicInfo
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.config.AppConfigManager
import com.evveza.common.database.DefaultKV
import com.evveza.sea.ad.AdManager

class AppConfigStartUp : AndroidStartup<Void>() {


    override fun dependenciesByName(): List<String>? {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    override fun create(context: Context): Void? {


        // Both flags must be true, and a missing flag counts as false, so nothing is loaded until
        // both are accepted.
        if (AppHelper.getAgreementFlag(context, "user_agreement", false) &&
            AppHelper.getAgreementFlag(
                    context, "user_privacy_next", false
                )
        ) {

            initAppConfig(context)
        }

        return null
    }

    /**
     * 初始化App配置
     */
    private fun initAppConfig(context: Context) {
        val appBasicInfo: AppBasicInfo? = AppConfigManager.getInstance().getAppConfigFromContext(context)
        // A null config leaves the ad popup switches unchanged, but the red-dot value below is
        // still read.
        appBasicInfo?.let { AdManager.setDownloadPopupSwitch(appBasicInfo.isShowDLPopup, appBasicInfo.touTiaoShowDlPopup) }
        AppConfigManager.getInstance().hyperLinkDot =
            DefaultKV.getInstance(context).getValue("app_need_show_red_dot_link", "")
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
