package com.pelvavik.plugin;

import java.util.List;

/**
 * Tells every caller waiting for the owner's file how far its download is.
 */
public class ProgressUpdateTask implements Runnable {
    public final FileDownloadTask owner;
    public final int percent;
    public final long downloaded;
    public final long total;

    public ProgressUpdateTask(FileDownloadTask owner, int percent, long downloaded, long total) {
        this.owner = owner;
        this.percent = percent;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        MediaFileRegistry registry = owner.listener;
        if (registry == null) {
            return;
        }
        List callbacks = (List) registry.manager.callbacks.get(owner.cacheKey);
        if (callbacks == null) {
            return;
        }
        for (Object callback : callbacks.toArray()) {
            ((LoadCallback) callback).onProgressUpdate(total, downloaded);
        }
    }
}
