/*
 * A single shared instance remembers the activity last passed to setCurrentActivity through a weak
 * reference, so getCurrentActivity returns null before any call or once that activity is
 * collected.
 */
package com.evveza.adreader.activity.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class YYActivityManager {
  private static YYActivityManager instance = new YYActivityManager();
  private  WeakReference<Activity> currentActivityRef;

  private YYActivityManager() {    }

  public static YYActivityManager getInstance() {     return instance;   }

  public Activity getCurrentActivity() {
    return currentActivityRef != null ? currentActivityRef.get() : null;
  }

  public void setCurrentActivity(final Activity activity) {
    currentActivityRef = new WeakReference<>(activity);
  }
}
