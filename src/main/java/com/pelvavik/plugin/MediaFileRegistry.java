package com.pelvavik.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaFileRegistry {
    public final MediaCacheManager manager;

    public MediaFileRegistry(MediaCacheManager manager) {
        this.manager = manager;
    }

    /**
     * A file is recorded only if it exists, and only once per keyHash as judged by
     * CacheFileInfo.equals. The list is written back only when something is added.
     */
    public void addFile(int keyHash, String name, File file) {
        CacheFileInfo info = new CacheFileInfo(name, file);
        if (file != null && file.exists()) {
            List<CacheFileInfo> cache;
            if (manager.cacheEntries.get(keyHash) != null) {
                cache = (List<CacheFileInfo>) manager.cacheEntries.get(keyHash);
            } else {
                cache = new ArrayList<>();
            }
            if (!cache.contains(info)) {
                cache.add(info);
                manager.cacheEntries.put(keyHash, cache);
            }
        }
        // callbacks are notified even when the file is missing
        manager.notifyCallbacks(info);
    }
}
