/*
 * Sweeps a ResourceCache, removing entries that are null or no longer valid and dropping keys
 * whose sets end up null or empty. Before a removed entry leaves its set, its timestamp is zeroed
 * and its soft reference is cleared and nulled. The sweep runs under the cache's lock, and any
 * exception is swallowed so a failed sweep never reaches the thread running it.
 */
package com.pelvavik.plugin;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CacheCleaner implements Runnable {
    public final ResourceCache cache;

    public CacheCleaner(ResourceCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        try {
            // This unlocked read only lets the sweep skip taking the lock when there is nothing to
            // clean.
            Map<String, Set<ResourceCacheEntry>> map = this.cache.entries;
            if (map != null && map.size() > 0) {
                synchronized (this.cache.lock) {
                    // The size is checked again under the lock because the map may have been
                    // emptied since the unlocked check.
                    if (this.cache.entries.size() > 0) {
                        Iterator<Map.Entry<String, Set<ResourceCacheEntry>>> entryIterator = this.cache.entries.entrySet().iterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry<String, Set<ResourceCacheEntry>> entry = entryIterator.next();
                            Set<ResourceCacheEntry> set = entry.getValue();
                            if (set != null && set.size() > 0) {
                                Iterator<ResourceCacheEntry> itemIterator = set.iterator();
                                while (itemIterator.hasNext()) {
                                    ResourceCacheEntry cacheItem = itemIterator.next();
                                    if (cacheItem != null && cacheItem.isValid()) {
                                        continue;
                                    }
                                    if (cacheItem != null) {
                                        cacheItem.timestamp = 0L;
                                        SoftReference ref = cacheItem.ref;
                                        if (ref != null) {
                                            ref.clear();
                                            cacheItem.ref = null;
                                        }
                                    }
                                    // Removal goes through the iterator so the set can shrink
                                    // during iteration without a ConcurrentModificationException.
                                    // Null items are removed the same way.
                                    itemIterator.remove();
                                }
                            }
                            // drop keys whose entries have all expired
                            if (set != null && set.size() != 0) {
                                continue;
                            }
                            // A key mapped to a null set is removed just like one whose set was
                            // emptied.
                            entryIterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
