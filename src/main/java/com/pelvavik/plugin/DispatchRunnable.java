package com.pelvavik.plugin;

public class DispatchRunnable implements Runnable {

    public final DownloadTask task;

    public final DownloadRecord2 callback;

    public DispatchRunnable(DownloadManager2 manager, DownloadTask task,
                            DownloadRecord2 record) {
        this.task = task;
        this.callback = record;
    }

    @Override
    public void run() {
        this.task.listener.downloadFromBreakpoint(this.task, this.callback);
    }
}
