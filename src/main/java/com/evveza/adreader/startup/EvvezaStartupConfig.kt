/*
 * Supplies the startup framework's global settings: logging off, a 400 ms cap on how long the main
 * thread waits for tasks, and StartupCostListener to receive completion timings.
 */
package com.evveza.adreader.startup

import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import com.rousetime.android_startup.provider.StartupProviderConfig

class EvvezaStartupConfig : StartupProviderConfig {
    override fun getConfig(): StartupConfig {
        return StartupConfig.Builder()
                .setLoggerLevel(LoggerLevel.NONE)
                .setAwaitTimeout(400L)
                .setListener(StartupCostListener())
                .build()
    }
}
