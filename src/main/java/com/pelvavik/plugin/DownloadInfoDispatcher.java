package com.pelvavik.plugin;

/**
 * Forwards tracked results to the registered listener.
 */
public class DownloadInfoDispatcher {
    public final DownloadModelTracker tracker;
    public DispatchListenerHolder holder;
    public DownloadListenerBase listener;
    public DownloadInfoDispatcher(DownloadModelFactory modelSource) {
        tracker = new DownloadModelTracker(modelSource);
    }

    public void setListener(DownloadListenerBase listener) {
        this.listener = listener;
    }

    /**
     * Tracking always runs first, even when nobody listens; a non-null holder takes precedence
     * over the plain listener.
     */
    public void dispatch(DownloadTask task, BreakpointInfo info, boolean resumed) {
        TaskProgressModel result = (TaskProgressModel) tracker.track(task, info);
        if (holder != null) {
            if (holder.listener != null) {
                holder.listener.onInfoReady(task, info, resumed, result);
            }
        } else if (listener != null) {
            ((BlockDownloadListener) listener).getClass();
        }
    }
}
