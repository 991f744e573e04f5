package com.pelvavik.plugin;

/**
 * Callbacks for an ad-driven app download finishing and that app then being installed.
 */
public interface AdDownloadListener {
    void onDownloadFinished(long totalBytes, String fileName, String appName);
    void onInstalled(String appName, String fileName);
}
