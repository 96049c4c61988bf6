/*
 * Main-thread startup task, run after MMKvInitStartUp, that calls Glide.with so Glide is set up
 * before the first screen; startup waits for it to finish.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.bumptech.glide.Glide
import com.rousetime.android_startup.AndroidStartup

/**
 * 主线程
 */
class SyncStartUp : AndroidStartup<Void>() {
    override fun dependenciesByName(): List<String>? {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    override fun create(context: Context): Void? {
        Glide.with(context)
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
