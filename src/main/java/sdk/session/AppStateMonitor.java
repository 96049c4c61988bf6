/*
 * Decides whether the app is in the foreground from activity start and stop callbacks.
 * onActivityStarted marks it foreground. onActivityStopped recomputes it from the process
 * importance or from hasFocusedView, which subclasses override. Changes reach the
 * onForegroundChanged hook and the single listener only while monitoring, between start and stop.
 * The callbacks arrive only if register was given an Application.
 */
package sdk.session;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

/**
 * Receives all lifecycle events from {@link Activity}s.
 */

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    // Track current state
    protected boolean foreground;
    private StateListener listener;
    private boolean monitoring;

    /**
     * Does nothing when the state is unchanged, so several activities starting in turn notify
     * once. The stored value still updates while not monitoring.
     */
    private void setForeground(boolean foreground) {
        if (this.foreground != foreground) {
            this.foreground = foreground;

            if (this.monitoring) {
                this.onForegroundChanged(foreground);
                if (this.listener != null) {
                    this.listener.onStateChanged(foreground);
                }
            }
        }
    }

    /**
     * True when the process importance equals IMPORTANCE_FOREGROUND, or otherwise when a subclass
     * reports a view with window focus.
     */
    private boolean computeForeground() {
        return getRunningAppProcessInfo().importance
                == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || hasFocusedView();
    }

    /**
     * Register to receive all lifecycle events from {@link Activity}s.
     *
     * @param context the context; only an {@link Application} gets registered.
     */
    public void register(@NonNull Context context) {

        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info;
    }

    protected void onForegroundChanged(boolean newForegroundState) {
    }

    /**
     * App is considered to be in foreground if it has focus or if the top-most activity belongs to this app.
     */
    public boolean isForeground() {
        return this.foreground;
    }

    protected boolean hasFocusedView() {
        return false;
    }

    public void start() {
        this.monitoring = true;
        // Assigns the state directly rather than through setForeground, so the hook fires here
        // even when the value is unchanged, but the listener is not called.
        this.foreground = computeForeground();
        this.onForegroundChanged(this.foreground);
    }

    public void stop() {
        this.monitoring = false;
        // Because stop drops the listener, a later start must be preceded by setListener to resume
        // notifications.
        this.listener = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.setForeground(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.setForeground(this.computeForeground());
    }

    public interface StateListener {
        void onStateChanged(boolean foreground);
    }
}
