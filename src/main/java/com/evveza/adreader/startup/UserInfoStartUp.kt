/*
 * Startup task that restores the account's user info through AccountManager, gated on the same two
 * consent flags as PhoneInfoStartUp and AppConfigStartUp; it runs in the background after
 * MMKvInitStartUp.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.util.AppHelper
import com.evveza.data.AccountManager

class UserInfoStartUp : AndroidStartup<Void>() {
    override fun dependenciesByName(): List<String>? {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    override fun create(context: Context): Void? {
        // With either flag false or unset, no user info is loaded at startup.
        if (AppHelper.getAgreementFlag(context, "user_agreement", false) && AppHelper.getAgreementFlag(
                context,
                "user_privacy_next",
                false
            )
        ) {
            AccountManager.instance.getUserInfoFromContext(context)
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
