/*
 * Runnable that delivers a block's fetchEnd, with its index and content length, to the task's
 * listener.
 */
package com.pelvavik.plugin;

public class FetchEndRunnable implements Runnable {
    public final DownloadTask task;
    public final int blockIndex;
    public final long contentLength;

    public FetchEndRunnable(DownloadCallbackDispatcher manager, DownloadTask task, int blockIndex, long contentLength) {
        this.task = task;
        this.blockIndex = blockIndex;
        this.contentLength = contentLength;
    }

    public void run() {
        // The listener is read when run executes, so the event reaches whatever listener the task
        // holds at that moment.
        this.task.listener.fetchEnd(this.task, this.blockIndex, this.contentLength);
    }
}
