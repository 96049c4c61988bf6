package com.gallatec.multi;

import com.store.multi.AdDisplayRule;
import com.store.multi.PrefsHelper;
import com.store.multi.meta.KeyValueStore;

/**
 * Gives the conf tables their store: the one registered with AdDisplayRule, else SharedPreferences
 * (one file a table).
 */
public final class StoreHolder {
    public static final StoreHolder INSTANCE = new StoreHolder();

    private final KeyValueStore prefs = new KeyValueStore() {
        @Override
        public void clear(String fileName) {
            PrefsHelper.clearPreferences(fileName);
        }

        @Override
        public <V> V get(String fileName, String key, V defaultValue) {
            return PrefsHelper.getValue(fileName, key, defaultValue);
        }

        @Override
        public <T> void put(String fileName, String key, T value) {
            PrefsHelper.putValue(fileName, key, value);
        }
    };

    public KeyValueStore getStore() {
        KeyValueStore store = AdDisplayRule.instance.getStore();
        return store != null ? store : prefs;
    }
}
