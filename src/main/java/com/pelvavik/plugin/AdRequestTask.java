package com.pelvavik.plugin;

/**
 * 将任务地址交给下载器缓存的执行体。
 */
public class AdRequestTask implements Runnable {

    public final DownloadTask2 request;

    public AdRequestTask(DownloadProgressListener listener, DownloadTask2 task) {
        this.request = task;
    }

    @Override
    public void run() {
        // Only the task URL is used. It goes to the shared downloader's cache.
        AdConfigHolder.downloader.cacheUrl(request.url);
    }
}
