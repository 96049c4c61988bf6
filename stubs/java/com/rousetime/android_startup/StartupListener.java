// Stand-in for android-startup's StartupListener (io.github.idisfkj:android-startup), which no registry
// here serves: told once when every task of a StartupManager has run.
package com.rousetime.android_startup;

import com.rousetime.android_startup.model.CostTimesModel;

import java.util.List;

public interface StartupListener {
    void onCompleted(long totalMainThreadCostTime, List<CostTimesModel> costTimesModels);
}
