package com.gallatec.multi;

/**
 * StoreHolder under its obfuscated name: a is the holder, b() its store, on which a reads
 * (table, key, default) and c writes (table, key, value).
 */
public final class c_2 {
    public static final c_2 a = new c_2();
    private static final Store STORE = new Store();

    public Store b() {
        return STORE;
    }

    public static final class Store {
        public <V> V a(String table, String key, V defaultValue) {
            return StoreHolder.INSTANCE.getStore().get(table, key, defaultValue);
        }

        public <V> void c(String table, String key, V value) {
            StoreHolder.INSTANCE.getStore().put(table, key, value);
        }
    }
}
