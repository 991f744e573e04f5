package com.pelvavik.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileRegistry {
    public final MediaCacheManager registry;

    public DownloadFileRegistry(MediaCacheManager mediaCacheManager) {
        this.registry = mediaCacheManager;
    }

    /**
     * A file is recorded only if it exists, and only once per keyHash as judged by
     * CacheFileInfo.equals. The list is written back only when something is added.
     */
    public void addFile(int keyHash, String name, File file) {
        CacheFileInfo info = new CacheFileInfo(name, file);
        if (file != null && file.exists()) {
            List<CacheFileInfo> cache;
            if (registry.cacheEntries.get(keyHash) != null) {
                cache = (List<CacheFileInfo>) registry.cacheEntries.get(keyHash);
            } else {
                cache = new ArrayList<>();
            }
            if (!cache.contains(info)) {
                cache.add(info);
                registry.cacheEntries.put(keyHash, cache);
            }
        }
        // callbacks are notified even when the file is missing
        registry.notifyCallbacks(info);
    }
}
