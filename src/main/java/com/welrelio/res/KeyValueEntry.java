package com.welrelio.res;

/**
 * One entry of a MemoryCache. The cache and byte arguments of the constructor only mark where
 * it is made.
 */
final class KeyValueEntry<K, V> {
    K key;
    V value;

    KeyValueEntry(MemoryCache<K, V> cache, byte unused) {
    }
}
