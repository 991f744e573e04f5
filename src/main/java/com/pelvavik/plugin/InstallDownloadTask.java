package com.pelvavik.plugin;

/**
 * 将任务地址交给下载器安装的执行体。
 */
public class InstallDownloadTask implements Runnable {

    public final DownloadTask task;

    public InstallDownloadTask(DownloadProgressListener listener, DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only the task URL is used. The shared downloader installs the file downloaded from it.
        AppDownloadManagerHolder.instance.installDownload(task.url);
    }
}
