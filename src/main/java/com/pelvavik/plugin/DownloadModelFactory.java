package com.pelvavik.plugin;

/**
 * Makes the per-task progress model for a task id.
 */
public interface DownloadModelFactory {
    DownloadProgressModel createModel(int id);
}
