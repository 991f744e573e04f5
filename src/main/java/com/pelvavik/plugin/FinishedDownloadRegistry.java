package com.pelvavik.plugin;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Finished download files by the URL they were registered under.
 */
public enum FinishedDownloadRegistry {
    INSTANCE;

    public final ConcurrentHashMap<String, String> paths = new ConcurrentHashMap<>();

    public void register(String path, String url) {
        if (path != null && url != null) {
            paths.put(url, path);
        }
    }
}
