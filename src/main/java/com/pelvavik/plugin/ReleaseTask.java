/*
 * Releases the DownloadChain's connection under its lock and then nulls the field, so a second run
 * finds null and only clears it again.
 */
package com.pelvavik.plugin;

// Runnable 释放下载任务


public class ReleaseTask implements Runnable {
    public final DownloadChain downloader;

    public ReleaseTask(DownloadChain downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        synchronized(this.downloader) {
            if (this.downloader.connection != null) {
                this.downloader.connection.release();
            }

            this.downloader.connection = null;
        }
    }
}
