package com.evveza.common.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.common.util.Util;

/**
 * Key-value stores named by an id: each id is its own store, so the same key under two ids holds
 * two values. A missing key gives the default.
 */
public class YYKv {

    private static SharedPreferences kv(String id) {
        return Util.getApp().getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public static String getStringValueWithID(String id, String key, String defaultValue) {
        return kv(id).getString(key, defaultValue);
    }

    public static void putStringValueWithID(String id, String key, String value) {
        kv(id).edit().putString(key, value).apply();
    }

    public static String decodeStringValueWithID(String id, String key, String defaultValue) {
        return getStringValueWithID(id, key, defaultValue);
    }

    public static void encodeStringValueWithID(String id, String key, String value) {
        putStringValueWithID(id, key, value);
    }

    public static int getIntValueWithID(String id, String key, int defaultValue) {
        return kv(id).getInt(key, defaultValue);
    }

    public static void putIntValueWithID(String id, String key, int value) {
        kv(id).edit().putInt(key, value).apply();
    }

    public static long getLongValueWithID(String id, String key, long defaultValue) {
        return kv(id).getLong(key, defaultValue);
    }

    public static void putLongValueWithID(String id, String key, long value) {
        kv(id).edit().putLong(key, value).apply();
    }

    public static float getFloatValueWithID(String id, String key, float defaultValue) {
        return kv(id).getFloat(key, defaultValue);
    }

    public static void putFloatValueWithID(String id, String key, float value) {
        kv(id).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolValueWithID(String id, String key, boolean defaultValue) {
        return kv(id).getBoolean(key, defaultValue);
    }

    public static void putBoolValueWithID(String id, String key, boolean value) {
        kv(id).edit().putBoolean(key, value).apply();
    }
}
