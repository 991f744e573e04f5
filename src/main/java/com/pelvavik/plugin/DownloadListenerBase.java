/*
 * Turns per-block download events into progress kept in a DownloadInfoDispatcher's tracker and
 * passes them on to a BlockDownloadListener. The constructor registers this object with the
 * dispatcher, and setListener installs the holder whose listener receives block end, progress and
 * task end calls. Progress looks up the task's TaskProgressModel, adds each increment to the block
 * offset and the task total, and feeds the speed counters. taskEnd removes the model from the
 * tracker and passes the task counter to onTaskEnd. With no holder set, progress still updates
 * offsets but no event reaches a listener.
 */
package com.pelvavik.plugin;

import android.os.SystemClock;

import java.util.Map;

public abstract class DownloadListenerBase implements DownloadListener {
    public final DownloadInfoDispatcher manager;

    public DownloadListenerBase(DownloadInfoDispatcher manager) {
        this.manager = manager;
        manager.setListener(this);
    }

    public void setListener(DispatchListenerHolder holder) {
        manager.holder = holder;
    }

    @Override
    public void fetchEnd(DownloadTask task, int index, long contentLength) {
        TaskProgressModel result = (TaskProgressModel) manager.tracker.findModel(task, task.getInfo());
        // Events for a task with no tracked model are dropped.
        if (result != null) {
            DispatchListenerHolder holder = manager.holder;
            if (holder != null) {
                // When a holder is set, the result must be a TaskProgressModel with a slot at index, or
                // the cast or lookup fails.
                DownloadSpeedCounter ctx = (DownloadSpeedCounter) result.blockCounters.get(index);
                synchronized (ctx) {
                    SystemClock.uptimeMillis();
                }
                BlockDownloadListener dispatchListener = holder.listener;
                if (dispatchListener != null) {
                    ByteRange range = (ByteRange) result.info.ranges.get(index);
                    dispatchListener.onBlockEnd(task, index, range, (DownloadSpeedCounter) result.blockCounters.get(index));
                }
            } else {
                DownloadListenerBase delegate = manager.listener;
                if (delegate != null) {
                    ByteRange range = (ByteRange) result.info.ranges.get(index);
                    BlockDownloadListener dispatchListener = (BlockDownloadListener) delegate;
                }
            }
        }
    }

    @Override
    public final void downloadFromBeginning(DownloadTask task, BreakpointInfo record, ResumeFailedCause cause) {
        // Both starts share dispatch; the boolean is false from the beginning and true from the breakpoint.
        manager.dispatch(task, record, false);
    }

    @Override
    public final void downloadFromBreakpoint(DownloadTask task, BreakpointInfo record) {
        manager.dispatch(task, record, true);
    }

    @Override
    public final void fetchProgress(DownloadTask task, int index, long increment) {
        TaskProgressModel result = (TaskProgressModel) manager.tracker.findModel(task, task.getInfo());
        if (result != null) {
            // The index must already be present in blockOffsets; an absent entry unboxes null and
            // throws.
            long prev = (Long) result.blockOffsets.get(index);
            // For example a block at 100 with an increment of 50 becomes 150, and totalOffset
            // grows by the same 50.
            result.blockOffsets.put(index, prev + increment);
            result.totalOffset += increment;
            DispatchListenerHolder holder = manager.holder;
            if (holder != null) {
                ((DownloadSpeedCounter) result.blockCounters.get(index)).onBytesReceived(increment);
                result.taskCounter.onBytesReceived(increment);
                BlockDownloadListener dispatchListener = holder.listener;
                if (dispatchListener != null) {
                    // onBlockProgress gets the updated block offset first, then onProgress gets
                    // the running task total and the task counter.
                    dispatchListener.onBlockProgress(task, index, ((Long) result.blockOffsets.get(index)).longValue(), (DownloadSpeedCounter) result.blockCounters.get(index));
                    holder.listener.onProgress(task, result.totalOffset, result.taskCounter);
                }
            } else {
                DownloadListenerBase delegate = manager.listener;
                if (delegate != null) {
                    BlockDownloadListener dispatchListener = (BlockDownloadListener) delegate;
                }
            }
        }
    }

    @Override
    public final void taskEnd(DownloadTask task, DownloadEndCause status, Exception e) {
        final DownloadInfoDispatcher dispatcher = this.manager;
        // The dispatcher lock covers all end handling, and the tracker lock is nested inside only
        // while the model is detached.
        synchronized (dispatcher) {
            DownloadModelTracker requestTracker = dispatcher.tracker;
            BreakpointInfo downloadRecord = task.getInfo();
            int taskId = task.id;
            DownloadProgressModel adSlotProvider;
            synchronized (requestTracker) {
                // A matching singleModel is cleared, otherwise the entry is removed from modelMap,
                // so the tracker no longer holds the task after it ends.
                if (requestTracker.singleModel != null && requestTracker.singleModel.getId() == taskId) {
                    adSlotProvider = requestTracker.singleModel;
                    requestTracker.singleModel = null;
                } else {
                    adSlotProvider = (DownloadProgressModel) requestTracker.modelMap.get(taskId);
                    requestTracker.modelMap.remove(taskId);
                }
            }
            // A task that was never tracked gets a fresh model, given the task's breakpoint info
            // when there is one.
            if (adSlotProvider == null) {
                adSlotProvider = requestTracker.modelCreator.createModel(taskId);
                if (downloadRecord != null) {
                    adSlotProvider.setInfo(downloadRecord);
                }
            }
            // The cast requires modelCreator and the tracker to hold TaskProgressModel instances.
            TaskProgressModel result = (TaskProgressModel) adSlotProvider;
            DispatchListenerHolder holderInfo = dispatcher.holder;
            if (holderInfo != null) {
                DownloadSpeedCounter mainContext = result.taskCounter;
                if (mainContext != null) {
                    synchronized (mainContext) {
                        SystemClock.uptimeMillis();
                    }
                } else {
                    // Without a main slot a blank DownloadSpeedCounter is passed, so onTaskEnd never
                    // gets null here.
                    mainContext = new DownloadSpeedCounter();
                }
                BlockDownloadListener listener = holderInfo.listener;
                if (listener != null) {
                    listener.onTaskEnd(task, status, e, mainContext);
                }
            } else {
                DownloadListenerBase listener = dispatcher.listener;
                if (listener != null) {
                    BlockDownloadListener dispatchListener = (BlockDownloadListener) listener;
                }
            }
        }
    }

    /**
     * Connection trial and fetch start events need no bookkeeping here; subclasses may override
     * these.
     */
    @Override
    public void connectTrialStart(DownloadTask task, Map requestHeaders) {
    }

    @Override
    public void fetchStart(DownloadTask task, int index, long contentLength) {
    }

    @Override
    public void connectTrialEnd(DownloadTask task, int responseCode, Map responseHeaders) {
    }
}
