package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Init callbacks kept for a while under a key, each in a ResourceCacheEntry with its TTL; CacheCleaner
 * drops the expired ones under lock.
 */
public class ResourceCache {
    public final Map<String, Set<ResourceCacheEntry>> entries = new HashMap<String, Set<ResourceCacheEntry>>();
    public final Object lock = new Object();
}
