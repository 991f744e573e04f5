package com.pelvavik.plugin;

import java.util.Map;

/**
 * Callbacks of one download, in the order the engine calls them.
 */
public interface DownloadListener {
    void taskStart(DownloadTask task);

    // Before the trial connection that learns the length.
    void connectTrialStart(DownloadTask task, Map requestHeaders);

    // After the trial connection.
    void connectTrialEnd(DownloadTask task, int responseCode, Map responseHeaders);

    // The file is downloaded from byte 0; cause tells why a stored record was not resumed, or null.
    void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause);

    // The file is resumed from the stored record.
    void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info);

    // Before a block's connection.
    void connectStart(DownloadTask task, int blockIndex, Map requestHeaders);

    // After a block's connection.
    void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map responseHeaders);

    // Before a block's body is read.
    void fetchStart(DownloadTask task, int blockIndex, long contentLength);

    void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes);

    // After a block's body is read.
    void fetchEnd(DownloadTask task, int blockIndex, long contentLength);

    void taskEnd(DownloadTask task, DownloadEndCause status, Exception realCause);
}
