/*
 * Mirrors an activity's create, start, stop and destroy steps plus onActivityResult, giving
 * implementers the activity or the result data.
 */
package com.evveza.adreader.ui.user.account.platform;

import android.app.Activity;
import android.content.Intent;

public interface PlatformCallback {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
