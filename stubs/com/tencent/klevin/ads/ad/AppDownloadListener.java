// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

public interface AppDownloadListener {
    void onIdle();

    void onDownloadStart(long totalBytes, String fileName, String appName);

    void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
