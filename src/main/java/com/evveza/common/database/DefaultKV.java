package com.evveza.common.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default key-value store. A value is read back in the type of the default given, so
 * getValue(key, 0L) reads a long even when an int was stored; a missing key gives the default.
 */
public class DefaultKV {

    private static final String NAME = "default_kv";
    private static DefaultKV instance;

    private final Context app;
    private final SharedPreferences sp;

    private DefaultKV(Context app) {
        this.app = app;
        sp = app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The store of the running application (made anew if the application changed). */
    public static synchronized DefaultKV getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new DefaultKV(app);
        }
        return instance;
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object value = sp.getAll().get(key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
        }
        if (defaultValue instanceof String) {
            return (T) value.toString();
        }
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
