/*
 * Root startup task that initialises MMKV and the default key-value store and attaches the app
 * state. It then registers a KV-backed cache adapter with AdDisplayRule and initialises it. It
 * runs on the main thread and startup waits for it, so the tasks that name it as a dependency find
 * storage ready.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.store.multi.AdDisplayRule
import com.rousetime.android_startup.AndroidStartup
import com.tencent.mmkv.MMKV
import com.evveza.common.database.DefaultKV
import com.evveza.data.AppState
import com.evveza.data.KvCacheAdapter

class MMKvInitStartUp : AndroidStartup<Void>() {
    override fun create(context: Context): Void? {
        MMKV.initialize(context)
        DefaultKV.getInstance(context)
        AppState.instance.attachContext(context) // the flags the last run stored, as the running mode
        AdDisplayRule.instance.register(KvCacheAdapter())
        AdDisplayRule.init(context);
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
