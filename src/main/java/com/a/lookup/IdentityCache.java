/*
 * Maps keys to values by reference identity, using a fixed array of linked bucket chains chosen by
 * the identity hash code masked to the array size. put overwrites a matching entry in place or
 * prepends a new one, and get walks the same chain. Nothing is ever removed, and the array never
 * grows.
 */
package com.a.lookup;

/**
 * A general-purpose cache that uses identity for key equality.
 */
public class IdentityCache<K, V> {
    /**
     * Chain node whose next link is final, so a chain only changes when a new head is placed in
     * the bucket, never by relinking existing nodes.
     */
    protected static final class Entry<K, V> {
        public final K key;
        public V value;
        public final Entry<K, V> next;
        public final int hash;

        public Entry(K key, V value, int hash, Entry<K, V> next) {
            this.key = key;
            this.value = value;
            this.next = next;
            this.hash = hash;
        }
    }

    private final int mask;
    private final Entry<K, V>[] buckets;

    /**
     * Creates a new identity cache.
     */
    public IdentityCache() {
        this(8192);
    }

    /**
     * Creates a new identity cache of a given capacity.
     */
    public IdentityCache(int size) {
        // The mask reaches every bucket only when size is a power of two: the default 8192 gives
        // mask 8191, so the low 13 bits of the identity hash pick the bucket.
        mask = size - 1;
        buckets = (Entry<K, V>[]) new Entry[size];
    }

    public Class findClassByName(String name) {
        // Scans every chain, so the cost grows with all stored entries rather than with one
        // bucket; the first Class key whose name matches is returned, otherwise null.
        for (int i = 0; i < buckets.length; i++) {
            Entry e = buckets[i];
            if (e != null) {
                for (Entry f = e; f != null; f = f.next) {
                    Object k = f.key;
                    if (k instanceof java.lang.Class) {
                        Class clz = (Class) k;
                        if (clz.getName().equals(name)) {
                            return clz;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gets the cached value for a given key.
     *
     * @param key the key of the value to retrieve
     * @return the cached value whose key is identical to {@code key} or null if there is is no such
     * cache entry
     */
    public final V get(K key) {
        int i = System.identityHashCode(key) & mask;
        for (Entry<K, V> e = buckets[i]; e != null; e = e.next) {
            if (key == e.key) {
                return e.value;
            }
        }
        return null;
    }

    /**
     * Caches a given key/value pair.
     *
     * @return true if there was an entry whose key identical to {@code key} that was replaced
     */
    public boolean put(K key, V value) {
        int h = System.identityHashCode(key);
        int i = h & mask;
        for (Entry<K, V> e = buckets[i]; e != null; e = e.next) {
            if (key == e.key) {
                e.value = value;
                return true;
            }
        }
        // The new entry becomes the chain head and links the previous head as its next.
        buckets[i] = new Entry<K, V>(key, value, h, buckets[i]);
        return false;
    }

}
