/*
 * Undoes one download for the holder's config, using the shared AppDownloadManagerHolder.instance:
 * callbacks in its registry are found by the apk file name derived from config.summary, and the
 * task id comes from the same store. The file argument is optional and is deleted last.
 */
package com.pelvavik.plugin;

import java.io.File;
import java.util.List;

public class FileCleanupTask implements Runnable {
    public final DownloadDialogClickListener holder;
    public final File file;

    public FileCleanupTask(DownloadDialogClickListener holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    /**
     * Runs in this order: release callbacks for the config's source key, then eviction of the
     * download's task and record, then removal of the file.
     */
    @Override
    public void run() {
        AppDownloadManager store = AppDownloadManagerHolder.instance;
        AdInfo2 config = holder.config;
        EventDispatcher dispatcher = store.registry;
        // This call only fails early with a NullPointerException if the registry is null.
        dispatcher.getClass();
        String key = AdHelper.toApkFileName(config.summary);
        // Only callbacks registered under exactly this derived file name are moved to idle; other
        // keys are untouched.
        if (dispatcher.listeners.containsKey(key)) {
            for (AppDownloadStatusCallback callback : (List<AppDownloadStatusCallback>) dispatcher.listeners.get(key)) {
                callback.onIdle();
            }
        }
        // The converted task is used only for its id, which is then evicted.
        AppDownloadManagerHolder.instance.evict(store.toDownloadTask(config).id);
        // A null file skips deletion, but the idle notification and eviction above have already
        // happened.
        if (file != null) {
            String path = file.getPath();
            try {
                File target = new File(path);
                if (target.exists()) {
                    target.delete();
                }
            } catch (Exception e) {
                // Fall back to renaming before deleting
                File target = new File(path);
                try {
                    if (target.exists()) {
                        // The new name is the absolute path with the current millisecond count
                        // appended, e.g. /d/a.apk becomes /d/a.apk followed by digits; any failure
                        // here is swallowed.
                        File renamed = new File(target.getAbsolutePath() + System.currentTimeMillis());
                        target.renameTo(renamed);
                        renamed.delete();
                    }
                } catch (Exception e1) {
                }
            }
        }
    }
}
