/*
 * Wraps MMKV as table-and-key storage, where each table name maps to one MMKV instance opened on
 * first use and cached. Reads pick a decoder from the runtime type of the default value, so the
 * default must have the same type as what was written. Primitives and strings use MMKV's typed
 * getters, while maps, lists, sets and other objects are stored as JSON strings through the shared
 * Gson and parsed back.
 */
package com.evveza.data;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.evveza.common.util.Util;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KVStore {
    public static final KVStore instance = new KVStore();

    /**
     * Reuses opened MMKV instances by table name.
     */
    private final ConcurrentHashMap<String, MMKV> mmkvCache;

    private <K, V> Map<K, V> readMap(String table, String key, Map<K, V> localMap) {

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return localMap;
        }
        String json = openTable(table).getString(key,"");
        // Gson takes the target type from the default's generic superclass, so an anonymous
        // subclass such as new HashMap<String, Integer>(){} carries concrete types; an unset key
        // reads as an empty string, which Gson turns into null, so the default is returned.
        Map<K, V> map = Util.Gson.fromJson(json, localMap.getClass().getGenericSuperclass());
        if (map == null) {
            return localMap;
        }
        return map;
    }

    private <K> List<K> readList(String table, String key, List<K> localList) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return localList;
        }
        String json = openTable(table).getString(key,"");
        List<K> list = Util.Gson.fromJson(json, localList.getClass().getGenericSuperclass());
        if (list == null) {
            return localList;
        }
        return list;
    }

    private MMKV openTable(String table) {
        MMKV mmkv = mmkvCache.get(table);
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(table, 2);
            mmkvCache.put(table, mmkv);
        }
        return mmkv;
    }

    private <K> Set<K> readSet(String table, String key, Set<K> localSet) {

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return localSet;
        }
        String json = openTable(table).getString(key,"");
        Set<K> list = Util.Gson.fromJson(json, localSet.getClass().getGenericSuperclass());
        if (list == null) {
            return localSet;
        }
        return list;
    }

    private KVStore() {
        mmkvCache = new ConcurrentHashMap<>();
    }

    public void clearTable(String table) {
        openTable(table).clear();
    }

    public <V> V getValue(String table, String key, V localVal) {

        // An empty key or table returns the default without touching storage.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return localVal;
        }
        MMKV mmkv = openTable(table);
        Object value;
        // Dispatch follows the default's runtime type, so an Integer default reads with getInt
        // even if a different type was stored under the key.
        if (localVal instanceof Integer) {
            value = mmkv.getInt(key, ((Integer) localVal).intValue());
        } else if (localVal instanceof String) {
            value = mmkv.getString(key, (String) localVal);
        } else if (localVal instanceof Float) {
            value = mmkv.getFloat(key, ((Float) localVal).floatValue());
        } else if (localVal instanceof Long) {
            value = mmkv.getLong(key, ((Long) localVal).longValue());
        } else if (localVal instanceof Boolean) {
            value = mmkv.getBoolean(key, ((Boolean) localVal).booleanValue());
        } else if (localVal instanceof Map) {
            value = readMap(table,key, (Map) localVal);
        } else if (localVal instanceof List) {
            value = readList(table,key, (List) localVal);
        } else if (localVal instanceof Set) {
            value = readSet(table,key, (Set) localVal);
        } else {
            //其他对象按 JSON 读取
            value = Util.Gson.fromJson(openTable(table).getString(key,"") , localVal.getClass());
        }
        // A null result, such as from missing or empty JSON, falls back to the default, so callers
        // never get null back when their default is non-null.
        if (value != null) {
            return (V) value;
        }
        return localVal;
    }

    public void putValue(String table, String key, Object localVal) {
        // Null values, empty keys and empty tables are dropped silently, so writing null does not
        // erase an entry.
        if (localVal==null||TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return;
        }
        MMKV mmkv = openTable(table);
        if (localVal instanceof String) {
            mmkv.encode(key, (String) localVal);
        } else if (localVal instanceof Integer) {
            mmkv.encode(key, ((Integer) localVal).intValue());
        } else if (localVal instanceof Boolean) {
            mmkv.encode(key, ((Boolean) localVal).booleanValue());
        } else if (localVal instanceof Float) {
            mmkv.encode(key, ((Float) localVal).floatValue());
        } else if (localVal instanceof Long) {
            mmkv.encode(key, ((Long) localVal).longValue());
        } else if (localVal instanceof Double) {
            mmkv.encode(key, ((Double) localVal).doubleValue());
        } else {
            // Maps, lists, sets and any other object are written as JSON, matching the JSON read
            // paths in getValue.
            mmkv.encode(key, Util.Gson.toJson(localVal));
        }
    }
}
