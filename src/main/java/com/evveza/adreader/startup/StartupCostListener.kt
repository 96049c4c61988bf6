/*
 * Receives the total startup cost and the per-task timings once all startup tasks finish.
 */
package com.evveza.adreader.startup

import com.rousetime.android_startup.StartupListener
import com.rousetime.android_startup.model.CostTimesModel

internal class StartupCostListener : StartupListener {

    public override fun onCompleted(costTime: Long, costTimesModels: List<CostTimesModel>) {
        for (model in costTimesModels) {
        }
    }
}
