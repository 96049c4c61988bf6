package com.evveza.adreader.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按访问顺序排列的 Map，超过 maxSize 时丢掉最久没有用过的一项。
 */
public class LRUCache<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LRUCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
