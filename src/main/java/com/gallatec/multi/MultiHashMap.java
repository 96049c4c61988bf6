package com.gallatec.multi;

import com.store.multi.Interface.IMultiCollection;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * A map stored under one key of a table: every change writes the whole map back.
 */
public class MultiHashMap<V> extends HashMap<String, V> implements IMultiCollection {
    private final transient String table;
    private final transient String key;

    public MultiHashMap(String table, String key) {
        this.table = table;
        this.key = key;
    }

    /**
     * For Gson, which fills a map read from the store without writing it back.
     */
    private MultiHashMap() {
        this(null, null);
    }

    @Override
    public V put(String k, V value) {
        V old = super.put(k, value);
        save();
        return old;
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> m) {
        super.putAll(m);
        save();
    }

    @Override
    public V remove(Object k) {
        V old = super.remove(k);
        save();
        return old;
    }

    @Override
    public V putIfAbsent(String k, V value) {
        V old = super.putIfAbsent(k, value);
        save();
        return old;
    }

    @Override
    public V compute(String k, BiFunction<? super String, ? super V, ? extends V> remapping) {
        V value = super.compute(k, remapping);
        save();
        return value;
    }

    @Override
    public V merge(String k, V value, BiFunction<? super V, ? super V, ? extends V> remapping) {
        V merged = super.merge(k, value, remapping);
        save();
        return merged;
    }

    @Override
    public V replace(String k, V value) {
        V old = super.replace(k, value);
        save();
        return old;
    }

    @Override
    public boolean replace(String k, V oldValue, V newValue) {
        boolean replaced = super.replace(k, oldValue, newValue);
        save();
        return replaced;
    }

    @Override
    public void clear() {
        super.clear();
        save();
    }

    private void save() {
        if (table != null) {
            StoreHolder.INSTANCE.getStore().put(table, key, new HashMap<>(this));
        }
    }
}
