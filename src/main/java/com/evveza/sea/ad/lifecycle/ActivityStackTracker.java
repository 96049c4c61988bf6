/*
 * Follows every activity's lifecycle for the ad layer once registered with the Application. It
 * keeps a creation-ordered list of live activities, a count of started activities and the time the
 * app last went to background. When the app returns to the foreground after at least the
 * configured hot-start interval, it launches YYAdHotSplashActivity if the splash site has a valid
 * ad. Main, read and hot-splash screens are recognised by simple class name and app screens by
 * "com.evveza" in the full name. Matching activities are handed to the enter and exit pop ad
 * managers.
 */
package com.evveza.sea.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.cache.AdSwitches;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.interval.gate.AdHotSplashTracker;
import com.evveza.sea.ad.report.AdLogReporter;
import com.evveza.sea.ad.popup.EnterPopAdManager;
import com.evveza.sea.ad.popup.ExitPopAdManager;
import com.evveza.sea.ad.splash.check.SplashCheckChain;
import com.evveza.sea.ad.reader.activity.YYAdHotSplashActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {

    final String mainActivityName = "MainActivity";
    public final String readActivityName = "ReadActivity";
    final String hotSplashActivityName = "YYAdHotSplashActivity";
    final String evvezaPackage = "com.evveza";

    /**
     * Kept in creation order and pruned on destroy, so the last element is the most recently
     * created live activity.
     */
    private final List<Activity> activityStack = new ArrayList<>();
    public Activity mainActivity;

    private String currentActivityName;
    /**
     * Incremented on start and decremented on stop; 0 or less means no activity is visible.
     */
    private int startedActivityCount = 0;
    private boolean hotSplashShown = false;
    /**
     * One-shot suppression: when set, the next eligible hot splash is skipped and the flag is
     * cleared.
     */
    private boolean hideOpenAd = false;
    /**
     * Stamped when the started count drops to 0 and again when a hot splash is launched; it stays
     * 0 until the first stop.
     */
    private long lastStopTime;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
        String className = activity.getClass().getName();
        String simpleName = activity.getClass().getSimpleName();

        // Requires both the package text in the full name and an exact simple name, so only the
        // app's MainActivity matches.
        if (className.contains(evvezaPackage) && mainActivityName.equals(simpleName)) {
            mainActivity = activity;
            AdLogReporter.getInstance().prepareRetryFiles();
            FullScreenManager.getInstance().loadCachedClickInfo();
            EnterPopAdManager.getInstance().setActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activityStack.remove(activity);
        String simpleName = activity.getClass().getSimpleName();

        if (readActivityName.equals(simpleName)) {
            handleReadClosed();
        }

        // Reacts only to a splash this tracker launched, and clears the flag so a later destroy
        // does nothing here.
        if (hotSplashActivityName.equals(simpleName) && hotSplashShown) {
            hotSplashShown = false;
            EnterPopAdManager.getInstance().setActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Flushes pending ad logs whenever an app activity pauses, which includes moving between
        // the app's own screens.
        if (activity.getClass().getName().contains(evvezaPackage)) {
            AdLogReporter.getInstance().flushAllLogs();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivityName = activity.getClass().getName();

        if (currentActivityName.contains(evvezaPackage)) {
            EnterPopAdManager popManager = EnterPopAdManager.instance;
            if (popManager != null) popManager.setCurrentActivity(activity);

            ExitPopAdManager exitManager = ExitPopAdManager.instance;
            if (exitManager != null) exitManager.setCurrentActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Hot-splash logic runs only when preloading is on and isFirstVip() is true; the started
        // counter below is incremented either way.
        if (AdManager.isPreloadEnabled() && AdManager.isFirstVip()) {
            // True only when this start brings the app back from the background.
            if (startedActivityCount <= 0) {
                int splashTime = AdStateStore.getHotStartSplashTime();
                // A non-positive configured time falls back to 1 second.
                if (splashTime <= 0) splashTime = 1;

                // Example: with splashTime 5 and 3 s in the background, 3000 is less than 5000, so
                // no splash is shown and the else branch records the background time with false.
                // The app's own splash, hot splash and push screens never trigger it, and neither
                // does a start while AdManager reports an ad ready.
                if (System.currentTimeMillis() - lastStopTime >= splashTime * 1000L
                        && !activity.getClass().getName().equals("com.evveza.adreader.activity.SplashActivity")
                        && !activity.getClass().getName().equals("com.evveza.sea.ad.reader.activity.YYAdHotSplashActivity")
                        && !activity.getClass().getName().equals("com.evveza.adreader.push.helper.PushActivity")
                        && !AdManager.isAdReady()) {

                    try {
                        // Site 1 is cast to SplashCheckChain; a failed cast or any other failure
                        // is caught below, and the start continues without a splash.
                        SplashCheckChain splashChain = (SplashCheckChain) AdLoaderRegistry.getInstance().getSite(1);
                        // With the hot-start request switch on, the splash opens even when the
                        // chain holds no valid ad.
                        boolean hasValidAd = splashChain != null && (AdSwitches.isHotStartReqSwitchOn() || splashChain.hasValidAd());

                        if (hasValidAd) {
                            if (!hideOpenAd) {
                                AdHotSplashTracker.getInstance().accumulateBackgroundTime(lastStopTime, true);
                                // Stamped after the background time is accumulated.
                                lastStopTime = System.currentTimeMillis();

                                Intent intent = new Intent(activity, YYAdHotSplashActivity.class);
                                // SINGLE_TOP keeps a second hot splash instance from stacking if
                                // one is already on top; the extra carries the launch time.
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                android.os.Bundle bundle = new android.os.Bundle();
                                bundle.putString("YYHotSplash", "Time " + System.currentTimeMillis());
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                hotSplashShown = true;
                            } else {
                                hideOpenAd = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AdHotSplashTracker.getInstance().accumulateBackgroundTime(lastStopTime, false);
                }
            }
        }
        // Counted after the check, so the check sees the count as it was before this start.
        startedActivityCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivityCount--;
        if (startedActivityCount <= 0) {
            lastStopTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // no-op
    }

    /**
     * 最后一个 ReadActivity 销毁后，通知退出弹窗广告
     */
    private void handleReadClosed() {
        // Returns while another ReadActivity is still alive; the destroyed one was already removed
        // from the list before this runs.
        for (Activity a : activityStack) {
            if (readActivityName.equals(a.getClass().getSimpleName())) {
                return;
            }
        }
        ExitPopAdManager exitManager = ExitPopAdManager.instance;
        if (exitManager != null) {
            // Passes the oldest live activity, or null when none remain.
            Activity firstActivity = activityStack.isEmpty() ? null : activityStack.get(0);
            exitManager.setActivity(firstActivity);
        }
    }

    /**
     * Walks from the newest activity down and finishes each one whose class starts with one of
     * three ad SDK package prefixes. It stops at the first other activity, so only an unbroken run
     * at the top is finished. Finished activities stay in the list until their destroy callback
     * removes them.
     */
    public void finishAdActivities() {
        if (activityStack.size() <= 0) return;

        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            String className = activityStack.get(i).getClass().getName();

            if (className.startsWith("com.baidu.mobads.sdk")
                    || className.startsWith("com.qq.e")
                    || className.startsWith("com.bytedance.sdk.openadsdk")) {
                activity.finish();
            } else {
                break;
            }
        }
    }

    /**
     * Returns the most recently created live activity, which is not necessarily the resumed one,
     * or null when the list is empty.
     */
    public Activity getTopActivity() {
        if (activityStack.size() <= 0) return null;

        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Returns an empty string instead of null when no activity is alive.
     */
    public String getTopActivityName() {
        if (activityStack.size() <= 0) return "";

        return activityStack.get(activityStack.size() - 1).getClass().getName();
    }

    /**
     * Full class name of the last resumed activity; null before any resume.
     */
    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public boolean isAppInBackground() {
        // Also true before any activity has started.
        return startedActivityCount == 0;
    }

    public boolean isHideOpenAd() {
        return hideOpenAd;
    }

    public void setHideOpenAd(boolean hideOpenAd) {
        this.hideOpenAd = hideOpenAd;
    }

    /** The splash closed: the hot splash no longer counts as shown. */
    public void onSplashClose() {
        hotSplashShown = false;
    }
}
