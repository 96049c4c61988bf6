package com.evveza.adreader.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.evveza.adreader.activity.base.YYActivityManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's Application. The startup tasks of startup/ run through android-startup's
 * StartupProvider (EvvezaStartupConfig is a StartupProviderConfig), which the manifest names; here
 * the process-wide flags, the session token, the key-value store and the activity tracking.
 */
public class EvveZaApplication extends Application {

    private static EvveZaApplication instance;

    /** Speech state: "iflyPlaying", "iflyPause" or "iflyStop". */
    public static String playState = "iflyStop";
    public static boolean isWelfareNeedRefresh;
    public static boolean isEditMenuShow;
    public static boolean isRaffleDialogShown;
    public static boolean mIsHotSplash;
    public static boolean mSuccessionSignState;
    public static boolean isNeedUpgrade;
    public static boolean isLaunch;
    public static String activeTags = "";

    public boolean isNewUser;
    public int guideStep;
    /** Started and not yet stopped activities: zero means the app is in the background. */
    public int activityCount;

    private String sessionToken;
    private boolean hideOpenAd;
    private final List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return instance;
    }

    public static EvveZaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One token a process run, sent as tmpToken with every signed request and report.
        sessionToken = UUID.randomUUID().toString().replace("-", "");
        DefaultKV.getInstance(this);
        YYHandler.getInstance().init();
        // The pull-up footer of every refresh layout that loads more (none names its own): a load ends as it closes (finishLoadMore).
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
        com.evveza.adreader.activity.AdSdkBridge.initAdSdk(this);
        isNewUser = AppHelper.getBoolPref("app_is_first_start", true);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                YYActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /** Skips the next open (hot splash) ad, e.g. when returning from a login page. */
    public void setHideOpenAd(boolean hideOpenAd) {
        this.hideOpenAd = hideOpenAd;
    }

    /** Finishes every open activity and ends the process. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
