// Stand-in for android-startup's StartupProviderConfig (io.github.idisfkj:android-startup), which no
// registry here serves: the class StartupProvider's meta-data names to configure the run.
package com.rousetime.android_startup.provider;

import com.rousetime.android_startup.model.StartupConfig;

public interface StartupProviderConfig {
    StartupConfig getConfig();
}
