package com.evveza.adreader.util;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.evveza.sea.ad.AdManager;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    /**
     * Initializes the Audience Network SDK once, turning on the SDK debugger when ad debugging is enabled.
     */
    public static void initAudienceNetwork(Context context) {
        // Skips setup once the SDK reports itself initialized, so a later change to the debug flag
        // has no effect.
        if (!AudienceNetworkAds.isInitialized(context)) {
            if (AdManager.AdDebugConfig.enabled) {
                // The debugger is turned on before initialize is called.
                AdSettings.turnOnSDKDebugger(context);
            }
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializer())
                    .initialize();
        }
    }
    /**
     * Indicates the completion of Audience Network SDK initialization
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        result.getMessage();
    }
}
