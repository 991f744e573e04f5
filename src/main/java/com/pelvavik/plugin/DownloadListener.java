package com.pelvavik.plugin;

import java.util.Map;

/**
 * Callbacks of one download, in the order the engine calls them.
 */
public interface DownloadListener {
    void onTaskAdded(DownloadTask task);

    // Before the trial connection that learns the length.
    void onTaskPrepared(DownloadTask task, Map requestHeaders);

    // After the trial connection.
    void onTaskRetry(DownloadTask task, int responseCode, Map responseHeaders);

    // The file is downloaded from byte 0; cause tells why a stored record was not resumed, or null.
    void onTaskConnected(DownloadTask task, DownloadRecord2 info, DownloadError cause);

    // The file is resumed from the stored record.
    void onTaskStarted(DownloadTask task, DownloadRecord2 info);

    // Before a block's connection.
    void onTaskResponseHeaders(DownloadTask task, int blockIndex, Map requestHeaders);

    // After a block's connection.
    void onTaskHeadersReceived(DownloadTask task, int blockIndex, int responseCode, Map responseHeaders);

    // Before a block's body is read.
    void onTaskSpeedChanged(DownloadTask task, int blockIndex, long contentLength);

    void onTaskProgress(DownloadTask task, int blockIndex, long increaseBytes);

    // After a block's body is read.
    void onTaskResumed(DownloadTask task, int blockIndex, long contentLength);

    void onTaskFailed(DownloadTask task, DownloadStatus status, Exception realCause);
}
