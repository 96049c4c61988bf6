/*
 * Counts started activities to tell whether the app is in the background: each start adds one,
 * each stop takes one away, and a count of zero means none are started. lastChangeTime records
 * when the count leaves or reaches zero. Counting only works once this object is registered for
 * activity lifecycle callbacks.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private int activityCount;
    /**
     * Written on each move between foreground and background, in either direction.
     */
    private long lastChangeTime;

    public boolean isInBackground() {
        return this.activityCount == 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The time is taken only on the move from no started activity to one, so a second visible
        // activity does not change it.
        if (this.activityCount <= 0) {
            this.lastChangeTime = System.currentTimeMillis();
        }
        this.activityCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        int count = this.activityCount - 1;
        this.activityCount = count;
        // A count of zero or less means the last started activity has stopped, so the app has just
        // gone to the background.
        if (count <= 0) {
            this.lastChangeTime = System.currentTimeMillis();
        }
    }
}
