package com.pelvavik.plugin;

/**
 * Download listener of a released candidate: download events are dropped.
 */
public class EmptyDownloadListener implements AdDownloadListener {
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String appName, String fileName) {
    }
}
