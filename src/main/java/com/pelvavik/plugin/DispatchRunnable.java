package com.pelvavik.plugin;

public class DispatchRunnable implements Runnable {

    public final DownloadTask task;

    public final DownloadRecord2 info;

    public DispatchRunnable(DownloadManager2 manager, DownloadTask task,
                            DownloadRecord2 info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        this.task.listener.downloadFromBreakpoint(this.task, this.info);
    }
}
