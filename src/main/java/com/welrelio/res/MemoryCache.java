/*
 * Small synchronized key-value cache that keeps entries in insertion order, finds keys by a linear
 * equals scan and, once full, drops the oldest entries to stay within maxSize.
 */
package com.welrelio.res;

import java.util.ArrayList;

final class MemoryCache<K, V> {

    private final ArrayList<KeyValueEntry<K, V>> entries = new ArrayList<>();
    private int maxSize = 30;

    synchronized final V get(K key) {
        if (key == null || entries.size() == 0) {
            return null;
        }
        for (KeyValueEntry<K, V> entry : entries) {
            if (entry != null && key.equals(entry.key)) {
                return entry.value;
            }
        }
        return null;
    }

    /**
     * Null keys are ignored. An existing key is removed first, so an update moves it to the newest
     * position.
     */
    synchronized final V put(K key, V value) {
        if (key == null) {
            return null;
        }
        remove(key);
        // drop the oldest entries once the cache is full
        while (entries.size() != 0 && entries.size() >= maxSize) {
            entries.remove(0);
        }
        KeyValueEntry<K, V> entry = new KeyValueEntry<>(this, (byte) 0);
        entry.value = value;
        entry.key = key;
        entries.add(entry);
        return entry.value;
    }

    synchronized private V remove(K key) {
        if (key == null) {
            return null;
        }
        KeyValueEntry<K, V> result = null;
        for (KeyValueEntry<K, V> keyValueEntry : entries) {
            if (keyValueEntry != null && key.equals(keyValueEntry.key)) {
                result = keyValueEntry;
                entries.remove(keyValueEntry);
                break;
            }
        }
        if (result == null) {
            return null;
        }
        return result.value;
    }

}
