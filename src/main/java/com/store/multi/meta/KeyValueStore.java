/*
 * Contract with the same shape as PrefsHelper's clearPreferences, getValue and putValue.
 */
package com.store.multi.meta;

/*
 * 按文件名获取、添加、清除 key-value 的接口
 */
public interface KeyValueStore {
    void clear(String fileName);

    <V> V get(String fileName, String key, V defaultValue);
    <T> void put(String fileName, String key, T value);
}
