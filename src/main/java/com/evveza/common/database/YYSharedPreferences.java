package com.evveza.common.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String and int values in the app's shared preferences file, or in a named one.
 */
public class YYSharedPreferences {

    private static final String NAME = "yy_shared_preferences";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getSPDataValue(Context context, String key, String defaultValue) {
        return getSPDataValue(context, NAME, key, defaultValue);
    }

    public static String getSPDataValue(Context context, String name, String key, String defaultValue) {
        return sp(context, name).getString(key, defaultValue);
    }

    public static void setSPDataValue(Context context, String key, String value) {
        sp(context, NAME).edit().putString(key, value).apply();
    }

    public static int getSPIntValue(Context context, String key, int defaultValue) {
        return sp(context, NAME).getInt(key, defaultValue);
    }
}
