package com.pelvavik.plugin;

/**
 * 将任务地址交给下载器缓存的执行体。
 */
public class AdRequestTask implements Runnable {

    public final DownloadTask task;

    public AdRequestTask(DownloadProgressListener listener, DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only the task URL is used. It goes to the shared downloader's cache.
        AdConfigHolder.instance.cacheUrl(task.url);
    }
}
