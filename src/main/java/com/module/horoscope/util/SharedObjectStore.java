package com.module.horoscope.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands large objects (the captured or picked bitmap) from one page to the next by key, since
 * they cannot travel in a Bundle. take() removes what it returns.
 */
public final class SharedObjectStore {
    private static final SharedObjectStore INSTANCE = new SharedObjectStore();
    private final Map<String, Object> objects = new HashMap<>();

    private SharedObjectStore() {
    }

    public static SharedObjectStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        objects.put(key, value);
    }

    public synchronized Object take(String key) {
        return objects.remove(key);
    }
}
