/*
 * A Runnable that passes the task and its breakpoint info to the task listener's
 * downloadFromBreakpoint; the dispatcher given to the constructor is not kept.
 */
package com.pelvavik.plugin;

public class DispatchRunnable implements Runnable {

    public final DownloadTask task;

    public final BreakpointInfo info;

    public DispatchRunnable(DownloadCallbackDispatcher manager, DownloadTask task,
                            BreakpointInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        this.task.listener.downloadFromBreakpoint(this.task, this.info);
    }
}
