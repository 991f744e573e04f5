/*
 * When run, tells the download task's listener that the task has started. The dispatcher passed to
 * the constructor is not kept.
 */
package com.pelvavik.plugin;

public class TaskDispatchRunnable implements Runnable {
    public final DownloadTask task;

    public TaskDispatchRunnable(DownloadCallbackDispatcher downloadManager2, DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.listener.taskStart(this.task);
    }
}
