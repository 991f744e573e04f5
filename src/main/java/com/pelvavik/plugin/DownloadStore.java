package com.pelvavik.plugin;

import java.io.IOException;

/**
 * Persistence for download records keyed by int task id, with getTaskId mapping a task to that id.
 * saveBlockProgress stores one block's offset within a record.
 */
public interface DownloadStore {
    boolean insertInfo(DownloadRecord2 info) throws IOException;

    void removeInfo(int id);

    DownloadRecord2 createAndInsert(DownloadTask task) throws IOException;

    DownloadRecord2 getInfoById(int id);

    boolean isFileDirty(int id);

    boolean isOnlyMemoryCache();

    void onTaskStarted(int id);

    void onTaskEnded(int id, DownloadStatus status, Exception e);

    void saveBlockProgress(DownloadRecord2 info, int blockIndex, long localOffset)
        throws IOException;

    DownloadRecord2 getAfterCompleted(int id);

    boolean markFileDirty(int id);

    boolean markFileClear(int id);

    String getResponseFilename(String url);

    DownloadRecord2 findAnotherInfoFromCompare(DownloadTask task, DownloadRecord2 info);

    int getTaskId(DownloadTask task);
}
