/*
 * Adapts the download SDK's listener to the ad's own AdDownloadListener, forwarding only the
 * finished and installed events; idle, active, paused and failed callbacks are ignored.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadAdapter implements TTAppDownloadListener {
    public final TtFullScreenVideoAdImpl ad;

    public AppDownloadAdapter(TtFullScreenVideoAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onIdle() {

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
        // The ad's downloadListener is read on each callback, so a listener set or cleared after
        // this adapter was registered is honored, and a null listener drops the event.
        AdDownloadListener callback = ad.downloadListener;
        if (callback != null) {
            callback.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        AdDownloadListener callback = ad.downloadListener;
        if (callback != null) {
            callback.onInstalled(fileName, appName);
        }
    }
}
