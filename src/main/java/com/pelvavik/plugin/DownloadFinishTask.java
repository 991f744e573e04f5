/*
 * Runnable that registers the file with the owning FileDownloadTask's MediaFileRegistry, under the
 * task's cache type and key. It does nothing when no registry is set.
 */
package com.pelvavik.plugin;

import java.io.File;

public class DownloadFinishTask implements Runnable {
    public final FileDownloadTask owner;
    public final boolean success;
    public final File file;

    public DownloadFinishTask(FileDownloadTask owner, boolean success, File file) {
        this.owner = owner;
        this.success = success;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public void run() {
        MediaFileRegistry registry = this.owner.listener;
        if (registry != null) {
            registry.addFile(this.owner.cacheType, this.owner.cacheKey, this.file);
        }
    }
}
