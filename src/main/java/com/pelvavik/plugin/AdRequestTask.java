package com.pelvavik.plugin;

/**
 * 将任务地址交给下载器安装的执行体。
 */
public class AdRequestTask implements Runnable {

    public final DownloadTask request;

    public AdRequestTask(DownloadProgressListener listener, DownloadTask task) {
        this.request = task;
    }

    @Override
    public void run() {
        // Only the task URL is used. The shared downloader installs the file downloaded from it.
        AdConfigHolder.instance.installDownload(request.url);
    }
}
