/*
 * Exposes the KVStore singleton through the KeyValueStore interface, passing each get, put and
 * clear call unchanged to the matching KVStore method.
 */
package com.evveza.data;

import com.store.multi.meta.KeyValueStore;

public class KvCacheAdapter implements KeyValueStore {
    @Override
    public <V> V get(String table, String key, V value) {
        return KVStore.instance.getValue(table, key, value);
    }

    @Override
    public void clear(String table) {
        KVStore.instance.clearTable(table);
    }

    @Override
    public <V> void put(String table, String key, V value) {
        KVStore.instance.putValue(table, key, value);
    }
}
