package com.evveza.adreader.bi;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the reader's last chosen flip mode for the analytics user profile, and logs errors caught
 * on the shelf's sort path.
 */
public class FlipModeStore {
    private static final String PREFS = "bi_flip_mode";

    public static void setFlipMode(Context context, int flipMode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("flip_mode", flipMode).apply();
    }

    public static void reportError(Context context, Throwable e) {
        Log.e("FlipModeStore", "caught in " + context.getClass().getSimpleName(), e);
    }
}
