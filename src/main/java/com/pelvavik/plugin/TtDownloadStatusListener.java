/*
 * Passes app-download progress from the SDK to the reward video holder's downloadListener, but
 * only for the finished and installed events; active, failed, paused and idle updates are accepted
 * and dropped. The downloadListener field is read at each event, so it may be set after this
 * listener is registered. A null downloadListener silences both forwarded events.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 下载状态监听器。
 */
public class TtDownloadStatusListener implements TTAppDownloadListener {

    public final TtRewardVideoAdImpl holder;

    public TtDownloadStatusListener(TtRewardVideoAdImpl holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloadActive(long total, long current, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long total, long current, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long total, String fileName, String appName) {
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
