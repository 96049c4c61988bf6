/*
 * Startup task that loads device and user info through DeviceInfoManager, but only after the user
 * has accepted both the user agreement and the privacy flag; it runs in the background after
 * MMKvInitStartUp.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.config.DeviceInfoManager

class PhoneInfoStartUp : AndroidStartup<Void>() {
    override fun dependenciesByName(): List<String>? {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    override fun create(context: Context): Void? {

        // A missing flag counts as not accepted, so device info is not loaded before consent.
        if (AppHelper.getAgreementFlag(context, "user_agreement", false) && AppHelper.getAgreementFlag(
                context,
                "user_privacy_next",
                false
            )
        ) {
            DeviceInfoManager.getInstanceWithContext(context).loadUserInfo(context)
        }
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
