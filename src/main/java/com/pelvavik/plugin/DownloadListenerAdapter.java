/*
 * Forwards only the finished and installed download events to session.downloadListener; active,
 * paused, failed and idle events are dropped.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class DownloadListenerAdapter implements TTAppDownloadListener {
    /**
     * The ad whose downloadListener receives the forwarded events.
     */
    public final AdBase session;

    public DownloadListenerAdapter(AdBase expressAd) {
        this.session = expressAd;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // The listener is read on each event, so one set after this adapter was built still
        // receives it; a null listener drops the event.
        AdDownloadListener downloadListener = this.session.downloadListener;
        if (downloadListener != null) {
            downloadListener.onDownloadFinished(totalBytes, fileName, appName);
        }

    }

    @Override
    public void onInstalled(String fileName, String appName) {
        AdDownloadListener downloadListener = this.session.downloadListener;
        if (downloadListener != null) {
            downloadListener.onInstalled(fileName, appName);
        }

    }

    @Override
    public void onIdle() {
    }
}
