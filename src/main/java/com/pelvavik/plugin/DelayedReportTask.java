package com.pelvavik.plugin;

public class DelayedReportTask implements Runnable {
    public final DownloadTask adModel;
    public final int key;
    public final long time;

    public DelayedReportTask(DownloadManager2 manager, DownloadTask adItem, int key, long time) {
        this.adModel = adItem;
        this.key = key;
        this.time = time;
    }

    public void run() {
        this.adModel.listener.fetchEnd(this.adModel, this.key, this.time);
    }
}
