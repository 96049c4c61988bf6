/*
 * Limits how often a SplashAdLoader (built with 3, config prepared at construction) is cleared and
 * rebound to an activity. showIfDue acts only while showing is enabled, the hot-start request
 * switch is off and no ad is ready, and then at most once per 60000 ms. Showing starts disabled,
 * and lastShowTime starts at 0, so the first eligible call passes. After release nulls the loader,
 * showIfDue does nothing.
 */
package com.evveza.sea.ad.reader.view.page;

import android.app.Activity;

import com.evveza.sea.ad.cache.AdSwitches;
import com.evveza.sea.ad.splash.SplashAdLoader;

public class PageAdScheduler {
    SplashAdLoader adHolder;
    boolean enabled = false;
    long lastShowTime = 0;
    final int intervalMs = 60000;

    public PageAdScheduler() {
        adHolder = new SplashAdLoader(3);
        adHolder.prepareConfig();
        lastShowTime = 0;
    }

    public void release() {
        if (adHolder == null) return;
        adHolder.destroy();
        adHolder = null;
    }

    public void disableShow() {
        this.enabled = false;
    }

    public void enableShow() {
        this.enabled = true;
    }

    // Shows the ad at most once per interval while enabled.
    public void showIfDue(Activity activity) {
        if (adHolder != null
                && activity != null
                && this.enabled
                && !AdSwitches.isHotStartReqSwitchOn()
                && !adHolder.isAdReady()) {
            long now = System.currentTimeMillis();
            if (now - lastShowTime >= intervalMs) {
                lastShowTime = System.currentTimeMillis();
                adHolder.clearAd();
                adHolder.bindActivity(activity);
            }
        }
    }
}
