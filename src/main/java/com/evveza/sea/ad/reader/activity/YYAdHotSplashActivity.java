package com.evveza.sea.ad.reader.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * App-open ad shown over the app when it returns from the background (ActivityStackTracker starts
 * it with the YYHotSplash extra). Closing it goes back to the screen below.
 */
public class YYAdHotSplashActivity extends YYAdSplashActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        checkConfigAdLoadSplashAd();
        sendFinishHandler();
    }

    @Override
    public void closeSplash() {
        finish();
    }
}
