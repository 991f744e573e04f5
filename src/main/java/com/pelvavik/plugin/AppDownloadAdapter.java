package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Only finish and install events reach ad.downloadListener; idle, active, paused and failed are
 * dropped.
 */
public class AppDownloadAdapter implements TTAppDownloadListener {
    public final TouTiaoFullScreenAd ad;

    public AppDownloadAdapter(TouTiaoFullScreenAd ad) {
        this.ad = ad;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long i, long i1, String s, String s1) {

    }

    @Override
    public void onDownloadPaused(long i, long i1, String s, String s1) {

    }

    @Override
    public void onDownloadFailed(long i, long i1, String s, String s1) {

    }

    @Override
    public void onDownloadFinished(long i, String s, String s1) {
        // The listener is read on each call, so one set after construction is still used.
        DownloadListener2 callback = ad.downloadListener;
        if (callback != null) {
            callback.onDownloadFinished(i, s, s1);
        }
    }

    @Override
    public void onInstalled(String s, String s1) {
        DownloadListener2 callback = ad.downloadListener;
        if (callback != null) {
            callback.onInstalled(s, s1);
        }
    }
}
