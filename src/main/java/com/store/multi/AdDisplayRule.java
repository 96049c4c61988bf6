package com.store.multi;

import android.content.Context;

import com.store.multi.meta.KeyValueStore;

/**
 * Holds what the KV-table library needs from the app: the application context, and the store the
 * app registers (without one, tables are kept in SharedPreferences).
 */
public class AdDisplayRule {
    public static final AdDisplayRule instance = new AdDisplayRule();

    private volatile Context context;
    private volatile KeyValueStore store;

    public static void init(Context context) {
        instance.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void register(KeyValueStore store) {
        this.store = store;
    }

    public KeyValueStore getStore() {
        return store;
    }
}
