package com.pelvavik.plugin;

/**
 * Download state of one app, as the ad shows it.
 */
public interface AppDownloadStatusCallback {
    // Progress in percent.
    void onPercent(int percent);

    // Paused, canceled or failed.
    void onStopped(DownloadTask task);

    // Completed.
    void onCompleted(DownloadTask task);

    void onProgress(DownloadTask task, long totalBytes, int percent);

    // Back to not downloaded.
    void onIdle();
}
