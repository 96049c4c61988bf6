/*
 * Base splash activity that shows a full-screen splash ad and decides when to close it. Closing
 * runs through one handler message: each scheduler clears pending messages and posts it again with
 * a delay taken from config, a fixed value or the ad's floor price. Ad callbacks from
 * SplashAdLoader set adReady and adLoaded and reschedule the close. onPause and onResume record
 * whether the user left after a click, so the close waits for the return. The handler destroys the
 * ad and runs the abstract closeSplash at most once.
 */
package com.evveza.sea.ad.reader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdSwitches;
import com.evveza.sea.ad.popup.EnterPopAdManager;
import com.evveza.sea.ad.splash.SplashAdLoader;
import com.evveza.sea.ad.report.AdReporter;
import com.evveza.sea.ad.view.cache.AdConfigCache;
import com.evveza.sea.ad.view.config.AdConfig;
import com.evveza.sea.ad.view.container.ViewCloseAdListener;
import com.evveza.sea.ad.core.response.AdContainer;

public abstract class YYAdSplashActivity extends FragmentActivity {

    Activity activity;
    /**
     * Set only by onAdClick and cleared in onResume; together with mAdSplashPause it marks that
     * the user clicked the ad and then left this screen.
     */
    private boolean adLoaded = false;
    public boolean mAdSplashPause = false;
    /**
     * Once set, later close messages do nothing, so closeSplash runs at most once per instance.
     */
    private boolean finishHandled = false;
    public boolean hotSplash = false;
    private boolean adReady = false;
    private ViewGroup splashContainer;
    /**
     * Time of onAdShow in milliseconds; 0 means no ad has shown yet, which skips the five-second
     * check in startAppActivity.
     */
    private long showStartTime = 0;

    private SplashAdLoader splashAdController;

    private final int closeWhat = 1101;

    @SuppressLint("HandlerLeak")
    private final Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == closeWhat) {
                AdManager.getActivityTracker().onSplashClose();
                // After a click followed by a pause the close is held back unless the loader
                // reports isInsert; onResume posts the message again once the user comes back.
                if (adLoaded && mAdSplashPause) {
                    if (splashAdController == null || (!splashAdController.isInsert)) {
                        return;
                    }
                }

                if (!finishHandled) {
                    finishHandled = true;
                    if (splashAdController != null) {
                        splashAdController.destroyAd();
                    }
                    if (activity instanceof YYAdHotSplashActivity) {
                        AdManager.setAdHeight(ImmersionBar.getNotchHeight(YYAdSplashActivity.this));
                    }
                    removeAllMessage();
                    splashHandler.removeMessages(closeWhat);
                    closeSplash();
                }
            }
        }
    };

    /**
     * Invoked from the handler at most once, after the loader's ad has been destroyed; subclasses
     * decide what follows the splash.
     */
    public abstract void closeSplash();

    /**
     * Builds the loader with type 2 for the hot-splash subclass and 1 otherwise, and maps each ad
     * callback onto the close timer. It must run after splashContainer is found, since
     * getContainer hands that field to the loader.
     */
    private void initSplashAd() {
        int showAdType = this instanceof YYAdHotSplashActivity ? 2 : 1;
        splashAdController = new SplashAdLoader(showAdType);
        splashAdController.setHandleListener(new ViewCloseAdListener() {
            @Override
            public ViewGroup getContainer() {
                return splashContainer;
            }

            @Override
            public void onAdShow() {
                splashContainer.setVisibility(View.VISIBLE);
                showStartTime = System.currentTimeMillis();
                scheduleFinish(splashAdController.getFloorPrice());
            }

            @Override
            public void onAdClick() {
                // Records the click, tells the enter-popup manager to skip its next load and asks
                // for an immediate close; if the activity is paused by the time that message is
                // handled, the close is deferred to onResume.
                adLoaded = true;
                EnterPopAdManager.getInstance().skipNextLoad();
                splashHandler.removeCallbacksAndMessages(null);
                YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, 0);
            }

            @Override
            public void onAdLoaded(AdContainer container) {
                adReady = true;
                scheduleFinish(splashAdController.getFloorPrice());
            }

            @Override
            public void onAdClose() {
                splashHandler.removeCallbacksAndMessages(null);
                if (!adLoaded || !mAdSplashPause) {
                    YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, 0);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors are ignored once the container holds views, so an ad already on screen
                // keeps its running timer; without one the splash closes after one second unless
                // the user left after a click.
                if (splashContainer != null && splashContainer.getChildCount() > 0) {
                    return;
                }
                splashHandler.removeCallbacksAndMessages(null);
                if (!adLoaded || !mAdSplashPause) {
                    YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, 1000);
                }
            }
        });
    }

    /**
     * Replaces any pending timer with one whose delay comes from the floor price: above 7 the
     * delay is capped at 6500 ms, otherwise it is price times 1000. For example 3 gives 3000 ms, 7
     * gives 7000 ms, 8 gives 6500 ms and 0 closes at once.
     */
    private void scheduleFinish(int floorPrice) {
        splashHandler.removeCallbacksAndMessages(null);
        long showTimeLimit = floorPrice > 7 ? 6500 : floorPrice * 1000L;
        YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, showTimeLimit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // Android only accepts feature requests before content is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        // When the launcher starts this activity on top of an existing task, it finishes at once,
        // so no second splash opens over that task.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.yyad_activity_splash);
        activity = this;
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    if (bundle.get("YYHotSplash") != null) {
                        hotSplash = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            if (AdManager.isTestMode()) {
                findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        splashContainer = findViewById(R.id.splash_ad_container);
        initSplashAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the container's views, the loader and all pending handler messages, so no close
        // message reaches a destroyed activity.
        try {
            if (splashContainer != null && splashContainer.getChildCount() > 0) {
                splashContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (splashAdController != null) {
            splashAdController.destroy();
        }
        if (splashHandler != null) {
            removeAllMessage();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        splashAdController.pause();
        mAdSplashPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user clicked the ad and then left, coming back posts an immediate close. Both
        // flags are then cleared in every case, so the next pause starts fresh.
        if (adLoaded) {
            if (mAdSplashPause) {
                adLoaded = false;
                mAdSplashPause = false;
                YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, 0);
            }
        }
        splashAdController.resume();
        adLoaded = false;
        mAdSplashPause = false;
    }

    @Override
    public void finish() {
        super.finish();
        //这句话可以使切换Activity没有动画（在finish后和startActivity后调用即可）
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        this.overridePendingTransition(0, 0);
    }

    public void reportSplashSession() {
        if (splashAdController != null && splashAdController.adRequest != null) {
            // Reports the session of the current request (its traceId, site 1). Nothing is reported
            // without a controller or request.
            AdReporter.reportSession(splashAdController.adRequest.traceId, 1);
        }
    }

    @Override
    public Resources getResources() {
        // Pins fontScale to 1 on every lookup so the system font-size setting does not enlarge
        // splash text; a user scale of 1.3, for example, is reset to 1 and the resources are
        // updated.
        Resources res = super.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            if (configuration != null && configuration.fontScale != 1) {
                configuration.fontScale = 1;
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public void rebuildAdapter() {
        if (splashAdController == null) {
            return;
        }
        splashAdController.clearAd();
    }

    public void finishSplashActivity() {
        finish();
    }

    public void removeAllMessage() {
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The intent is started directly and the splash finished when there is no loader, when the
     * activity is paused, or when the ad has shown for at least 5000 ms without onAdLoaded having
     * fired. Otherwise onNewIntent passes it to the loader. For example, 6000 ms after the show
     * with adReady false the intent starts directly, while if no ad ever showed, showStartTime
     * stays 0 and the loader receives it.
     */
    public void startAppActivity(Intent intent) {

        boolean wait = false;

        if (splashAdController == null || mAdSplashPause) {
            wait = true;
        } else {
            if (showStartTime != 0 && (System.currentTimeMillis() - showStartTime) >= 5000) {//开屏已展示超过5秒
                if (!adReady) {//广告未就绪时直接跳转
                    wait = true;
                }
            }
        }

        if (wait) {
            startActivity(intent);
        } else {
            splashAdController.onNewIntent(this, intent);
        }

        if (wait) {
            finishSplashActivity();
        }
    }

    public void loadSplashAdConfig() {
        splashAdController.attachActivity(this);
    }

    /**
     * With a cached config for site 1 the session is reported and the loader gets this activity
     * through setActivity; without one the loader is attached through loadSplashAdConfig instead.
     */
    public void checkConfigAdLoadSplashAd() {
        AdConfig config = AdConfigCache.getInstance().getConfig(activity, 1);
        if (config != null) {
            reportSplashSession();
            splashAdController.setActivity(this);

        } else {
            loadSplashAdConfig();
        }
    }

    public void sendInstantFinishHandler() {
        splashHandler.removeCallbacksAndMessages(null);
        YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, 0);
    }

    public void sendFirstFinishHandler() {
        splashHandler.removeCallbacksAndMessages(null);
        YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, 2000);
    }

    /**
     * Cancels pending timers and closes after 6500 ms when a site-1 config is cached and either
     * this is the hot-splash subclass or that config's splash switch is on; otherwise the delay is
     * 0. The config's presence is also stored in AdSwitches.switchA.
     */
    public void sendFinishHandler() {
        splashHandler.removeCallbacksAndMessages(null);
        AdConfig config = AdConfigCache.getInstance().getConfig(activity, 1);
        AdSwitches.switchA = config != null;
        int time = 0;
        // switchA is checked first, so isSplashSwitchOn is only called on a non-null config.
        if (AdSwitches.switchA && (this instanceof YYAdHotSplashActivity || config.isSplashSwitchOn())) {
            time = 6500;
        }
        YYUtils.sendEmptyMessageDelayed(splashHandler, closeWhat, time);
    }
}
