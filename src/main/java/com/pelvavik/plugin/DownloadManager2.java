package com.pelvavik.plugin;

import android.os.Handler;

import java.util.Map;

/**
 * Passes engine events to the task's listener: posted to the handler when the task asks for
 * callbacks on the UI thread, called at once otherwise.
 */
public class DownloadManager2 implements DownloadListener {
    public final Handler handler;

    public DownloadManager2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onTaskAdded(DownloadTask task) {
        if (task.autoCallbackToUIThread) {
            handler.post(new TaskDispatchRunnable(this, task));
        } else {
            task.listener.onTaskAdded(task);
        }
    }

    @Override
    public void onTaskPrepared(final DownloadTask task, final Map requestHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onTaskPrepared(task, requestHeaders);
                }
            });
        } else {
            task.listener.onTaskPrepared(task, requestHeaders);
        }
    }

    @Override
    public void onTaskRetry(final DownloadTask task, final int responseCode, final Map responseHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onTaskRetry(task, responseCode, responseHeaders);
                }
            });
        } else {
            task.listener.onTaskRetry(task, responseCode, responseHeaders);
        }
    }

    @Override
    public void onTaskConnected(final DownloadTask task, final DownloadRecord2 info, final DownloadError cause) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onTaskConnected(task, info, cause);
                }
            });
        } else {
            task.listener.onTaskConnected(task, info, cause);
        }
    }

    @Override
    public void onTaskStarted(DownloadTask task, DownloadRecord2 info) {
        if (task.autoCallbackToUIThread) {
            handler.post(new DispatchRunnable(this, task, info));
        } else {
            task.listener.onTaskStarted(task, info);
        }
    }

    @Override
    public void onTaskResponseHeaders(DownloadTask task, int blockIndex, Map requestHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new CallbackTask(this, task, blockIndex, requestHeaders));
        } else {
            task.listener.onTaskResponseHeaders(task, blockIndex, requestHeaders);
        }
    }

    @Override
    public void onTaskHeadersReceived(DownloadTask task, int blockIndex, int responseCode, Map responseHeaders) {
        if (task.autoCallbackToUIThread) {
            handler.post(new ResultDispatchTask(this, task, blockIndex, responseCode, responseHeaders));
        } else {
            task.listener.onTaskHeadersReceived(task, blockIndex, responseCode, responseHeaders);
        }
    }

    @Override
    public void onTaskSpeedChanged(final DownloadTask task, final int blockIndex, final long contentLength) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onTaskSpeedChanged(task, blockIndex, contentLength);
                }
            });
        } else {
            task.listener.onTaskSpeedChanged(task, blockIndex, contentLength);
        }
    }

    @Override
    public void onTaskProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        if (task.autoCallbackToUIThread) {
            handler.post(new DeferredCallbackTask(this, task, blockIndex, increaseBytes));
        } else {
            task.listener.onTaskProgress(task, blockIndex, increaseBytes);
        }
    }

    @Override
    public void onTaskResumed(DownloadTask task, int blockIndex, long contentLength) {
        if (task.autoCallbackToUIThread) {
            handler.post(new DelayedReportTask(this, task, blockIndex, contentLength));
        } else {
            task.listener.onTaskResumed(task, blockIndex, contentLength);
        }
    }

    @Override
    public void onTaskFailed(final DownloadTask task, final DownloadStatus status, final Exception realCause) {
        if (task.autoCallbackToUIThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onTaskFailed(task, status, realCause);
                }
            });
        } else {
            task.listener.onTaskFailed(task, status, realCause);
        }
    }
}
