package com.pelvavik.plugin;

import java.io.IOException;

/**
 * Declares storage for BreakpointInfo records of download tasks, keyed by an integer task id. Its
 * methods look records up, insert and remove them, mark ids dirty or clear, save per-block
 * offsets, and receive task start and end events.
 */
public interface DownloadStore {
    boolean insertInfo(BreakpointInfo info) throws IOException;

    void removeInfo(int id);

    BreakpointInfo createAndInsert(DownloadTask task) throws IOException;

    BreakpointInfo getInfoById(int id);

    boolean isFileDirty(int id);

    boolean isOnlyMemoryCache();

    void onTaskStarted(int id);

    void onTaskEnded(int id, DownloadEndCause status, Exception e);

    void saveBlockProgress(BreakpointInfo info, int blockIndex, long localOffset)
        throws IOException;

    BreakpointInfo getAfterCompleted(int id);

    boolean markFileDirty(int id);

    boolean markFileClear(int id);

    String getResponseFilename(String url);

    BreakpointInfo findAnotherInfoFromCompare(DownloadTask task, BreakpointInfo info);

    int getTaskId(DownloadTask task);
}
