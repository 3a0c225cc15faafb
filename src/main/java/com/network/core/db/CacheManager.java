/*
 * Keeps one process-wide map from string keys to CacheData holders, reached through getInstance.
 * Entries stay until overwritten, since no method removes them.
 */
package com.network.core.db;

import com.network.core.cache.CacheData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory cache of values by key for the lifetime of the process. */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, CacheData<?>> caches = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, CacheData<?> data) {
        caches.put(key, data);
    }

    public Object get(String key) {
        CacheData<?> data = caches.get(key);
        return data == null ? null : data.getData();
    }

    @SuppressWarnings("unchecked")
    public <T> CacheData<T> getCache(String key, Class<T> type) {
        CacheData<?> data = caches.get(key);
        if (data == null || !type.isInstance(data.getData())) {
            // When the key is absent or its value is not of the asked type, e.g. a String asked
            // for as Integer, a new empty holder is returned but not stored, so its getData gives
            // null.
            return new CacheData<>();
        }
        return (CacheData<T>) data;
    }
}
