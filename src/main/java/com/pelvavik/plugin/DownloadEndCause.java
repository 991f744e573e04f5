package com.pelvavik.plugin;

/**
 * Why a download ended; passed to DownloadListener.taskEnd.
 */
public enum DownloadEndCause {
    COMPLETED,
    ERROR,
    CANCELED,
    SAME_TASK_BUSY,
    PRE_ALLOCATE_FAILED
}
