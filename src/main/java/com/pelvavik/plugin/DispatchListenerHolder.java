package com.pelvavik.plugin;

/**
 * Holds the BlockDownloadListener that gets the per-block and per-task progress events.
 */
public class DispatchListenerHolder {
    public BlockDownloadListener listener;

    public void setListener(BlockDownloadListener listener) {
        this.listener = listener;
    }
}
