/*
 * Adapts TTAppDownloadListener to the holder's downloadListener. That listener is read on every
 * call, so one set after registration still gets events. Progress, failure, pause and idle states
 * are dropped.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * CSJ splash download states: finished and installed reach the candidate's download listener.
 */
public class SplashDownloadListener implements TTAppDownloadListener {
    public final TTSplashAdImpl holder;

    public SplashDownloadListener(TTSplashAdImpl holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloadActive(long total, long current, String fileName, String appName) {
    }

    /**
     * Failures are not forwarded, so the holder's listener never learns that a download stopped.
     */
    @Override
    public void onDownloadFailed(long total, long current, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long total, String fileName, String appName) {
        // When no downloadListener is set, the event is discarded.
        if (holder.downloadListener != null) {
            holder.downloadListener.onDownloadFinished(total, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long total, long current, String fileName, String appName) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (holder.downloadListener != null) {
            holder.downloadListener.onInstalled(fileName, appName);
        }
    }
}
