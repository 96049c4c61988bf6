package com.gallatec.multi;

/**
 * DataStore under its obfuscated name: a is the store, b(Class) is getConf.
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    public <T> T b(Class<T> clazz) {
        return DataStore.INSTANCE.getConf(clazz);
    }
}
