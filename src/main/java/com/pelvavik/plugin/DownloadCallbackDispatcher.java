/*
 * Sits between the download engine and a task's own listener. For every DownloadListener event it
 * checks the task's autoCallbackToUIThread flag, then either posts a Runnable to the handler or
 * calls the listener at once on the engine's thread. Posted events run in the order they were
 * posted, but only after the engine has moved on.
 */
package com.pelvavik.plugin;

import android.os.Handler;

import java.util.Map;

/**
 * Passes engine events to the task's listener: posted to the handler when the task asks for
 * callbacks on the UI thread, called at once otherwise.
 */
public class DownloadCallbackDispatcher implements DownloadListener {
    /**
     * Every posted callback runs on this handler's Looper thread.
     */
    public final Handler handler;

    public DownloadCallbackDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void taskStart(DownloadTask task) {
        // The flag is read again for each event, so each event follows the flag's value at the
        // moment it fires.
        if (task.autoCallbackToUIThread) {
            handler.post(new TaskDispatchRunnable(this, task));
        } else {
            // Without the flag, the listener runs on the calling engine thread, so a slow listener
            // holds up the download.
            task.listener.taskStart(task);
        }
    }

    @Override
    public void connectTrialStart(final DownloadTask task, final Map requestHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.connectTrialStart(task, requestHeaders);
                }
            });
        } else {
            task.listener.connectTrialStart(task, requestHeaders);
        }
    }

    @Override
    public void connectTrialEnd(final DownloadTask task, final int responseCode, final Map responseHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.connectTrialEnd(task, responseCode, responseHeaders);
                }
            });
        } else {
            task.listener.connectTrialEnd(task, responseCode, responseHeaders);
        }
    }

    @Override
    public void downloadFromBeginning(final DownloadTask task, final BreakpointInfo info, final ResumeFailedCause cause) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.downloadFromBeginning(task, info, cause);
                }
            });
        } else {
            task.listener.downloadFromBeginning(task, info, cause);
        }
    }

    @Override
    public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
        if (task.autoCallbackToUIThread) {
            handler.post(new DispatchRunnable(this, task, info));
        } else {
            task.listener.downloadFromBreakpoint(task, info);
        }
    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map requestHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new CallbackTask(this, task, blockIndex, requestHeaders));
        } else {
            task.listener.connectStart(task, blockIndex, requestHeaders);
        }
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map responseHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new ResultDispatchTask(this, task, blockIndex, responseCode, responseHeaders));
        } else {
            task.listener.connectEnd(task, blockIndex, responseCode, responseHeaders);
        }
    }

    @Override
    public void fetchStart(final DownloadTask task, final int blockIndex, final long contentLength) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.fetchStart(task, blockIndex, contentLength);
                }
            });
        } else {
            task.listener.fetchStart(task, blockIndex, contentLength);
        }
    }

    @Override
    public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        if (task.autoCallbackToUIThread) {
            // DownloadChain.fetch reports the bytes read since its last report, so each posted
            // runnable carries a delta, not a running total.
            handler.post(new DeferredCallbackTask(this, task, blockIndex, increaseBytes));
        } else {
            task.listener.fetchProgress(task, blockIndex, increaseBytes);
        }
    }

    @Override
    public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
        if (task.autoCallbackToUIThread) {
            handler.post(new FetchEndRunnable(this, task, blockIndex, contentLength));
        } else {
            task.listener.fetchEnd(task, blockIndex, contentLength);
        }
    }

    @Override
    public void taskEnd(final DownloadTask task, final DownloadEndCause status, final Exception realCause) {
        // A posted taskEnd runs after any progress runnables already queued, so the listener still
        // gets them before the end.
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.taskEnd(task, status, realCause);
                }
            });
        } else {
            task.listener.taskEnd(task, status, realCause);
        }
    }
}
