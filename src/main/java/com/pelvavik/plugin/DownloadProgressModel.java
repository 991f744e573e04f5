package com.pelvavik.plugin;

/**
 * Reports a count and accepts DownloadRecord2 items.
 */
public interface DownloadProgressModel {
    int getId();

    void setInfo(DownloadRecord2 downloadRecord2);
}
