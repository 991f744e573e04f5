// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad;

public interface GMAdAppDownloadListener {
    void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadProgress(long totalBytes, long currentBytes, int percent, int status);

    void onDownloadStarted();

    void onIdle();

    void onInstalled(String fileName, String appName);
}
