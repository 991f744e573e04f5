package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Init callbacks kept for a while under a key, each in a CacheEntry2 with its TTL; CacheCleaner
 * drops the expired ones under lock.
 */
public class ResourceCache {
    public final Map<String, Set<CacheEntry2>> entries = new HashMap<String, Set<CacheEntry2>>();
    public final Object lock = new Object();
}
