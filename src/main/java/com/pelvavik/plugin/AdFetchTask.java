/*
 * Fetches ad info on a background thread by requesting the URL with "&resType=api" appended and
 * parsing the response into app info. It then posts either a success task or a cancel task to the
 * main handler.
 */
package com.pelvavik.plugin;

/**
 * Requests ad info from the given url and posts the result to the main thread.
 */
public final class AdFetchTask implements Runnable {
    public final String url;
    public final DownloadConfirmRequest listener;

    public AdFetchTask(String url, DownloadConfirmRequest listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String response = AdHelper.createConnection(url + "&resType=api", 0).read();
            DownloadAppInfo appInfo = AdHelper.parseAppInfo(url, response);
            if (appInfo != null) {
                FetchSuccessTask nativeTask = new FetchSuccessTask(this, appInfo);
                AdUtils.getMainHandler().post(new NullSafeRunnable(nativeTask));
                return;
            }
        } catch (Exception ignored) {
        }
        // This line is reached when the request or the parse throws, or when parseAppInfo returns
        // null. Success returns early above, so each run posts exactly one task.
        DownloadCancelTask loadErrorTask = new DownloadCancelTask(this);
        AdUtils.getMainHandler().post(new NullSafeRunnable(loadErrorTask));
    }
}
