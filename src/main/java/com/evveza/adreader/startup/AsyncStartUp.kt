/*
 * Startup task that loads the ad config cache in the background; it declares no dependencies, and
 * the main thread does not wait for it.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.sea.ad.view.cache.AdConfigCache

class AsyncStartUp : AndroidStartup<Void>() {
    override fun create(context: Context): Void? {
        AdConfigCache.getInstance().loadConfig(context)
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
