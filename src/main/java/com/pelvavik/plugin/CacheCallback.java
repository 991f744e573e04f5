package com.pelvavik.plugin;

/**
 * Download state of one app, as the ad shows it.
 */
public interface CacheCallback {
    // Progress in percent.
    void onSeek(int percent);

    // Paused, canceled or failed.
    void onFinish(DownloadTask task);

    // Completed.
    void onReady(DownloadTask task);

    void onProgress(DownloadTask task, long totalBytes, int percent);

    // Back to not downloaded.
    void onIdle();
}
