/*
 * Abstract base for cache entries keyed by a string, with a timestamp and a hit counter starting
 * at zero.
 */
package com.pelvavik.plugin;

import java.util.ArrayList;

public abstract class CacheEntry implements AdMarker3 {
    public final String key;
    public long timestamp;
    public int hits;

    public CacheEntry(String cacheKey) {
        this.hits = 0;
        this.key = cacheKey;
        new ArrayList<>();
    }

}
