/*
 * Keeps a process-wide map from arbitrary keys to SpeechBarCallback handlers, reached through a
 * holder-class singleton; register adds or replaces an entry, get looks one up, and unregister and
 * clear remove entries.
 */
package com.evveza.adreader.util.callback;

import java.util.HashMap;

public class CallbackRegistry {

    /**
     * Static, so every CallbackRegistry object, not only INSTANCE, shares this one map; get
     * returns null for a key never registered or already removed.
     */
    private static final HashMap<Object, SpeechBarCallback> callbacks = new HashMap<>();

    private static class SingletonHolder {
        private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    }

    public static CallbackRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A duplicate key replaces the earlier handler; returning this lets calls be chained.
     */
    public CallbackRegistry register(Object key, SpeechBarCallback value) {
        callbacks.put(key, value);
        return this;
    }

    public SpeechBarCallback get(Object key) {
        return callbacks.get(key);
    }

    public void clear() {
        callbacks.clear();
    }

    public void unregister(Object key) {
        callbacks.remove(key);
    }
}
