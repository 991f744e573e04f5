package com.pelvavik.plugin;

/**
 * Reports a count and accepts BreakpointInfo items.
 */
public interface DownloadProgressModel {
    int getId();

    void setInfo(BreakpointInfo downloadRecord2);
}
