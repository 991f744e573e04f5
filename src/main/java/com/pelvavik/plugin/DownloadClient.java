package com.pelvavik.plugin;

import android.webkit.DownloadListener;

/**
 * A file link in the landing page goes to the DownloadManager downloader kept per URL; the
 * package name is read from the APK when it completes.
 */
public class DownloadClient implements DownloadListener {
    public final WebAdActivityDelegate host;

    public DownloadClient(WebAdActivityDelegate host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            ApkDownloader downloader = ApkDownloaderCache.getInstance().getOrCreate(host.activity, url);
            if (downloader != null) {
                downloader.download(url);
            }
        } catch (Throwable ignored) {
        }
    }
}
