package com.pelvavik.plugin;

/**
 * Forwards tracked results to the registered listener.
 */
public class AdDispatcher {
    public final AdRequestTracker requestFactory;
    public RequestFactory holder;
    public DownloadListenerBase listener;
    public AdDispatcher(AdSource config) {
        requestFactory = new AdRequestTracker(config);
    }

    public void setListener(DownloadListenerBase listener) {
        this.listener = listener;
    }

    /**
     * Tracking always runs first, even when nobody listens; a non-null holder takes precedence
     * over the plain listener.
     */
    public void dispatch(DownloadTask config, DownloadRecord2 request, boolean isSplash) {
        SlotAdCache result = (SlotAdCache) requestFactory.track(config, request);
        if (holder != null) {
            if (holder.listener != null) {
                holder.listener.onInfoReady(config, request, isSplash, result);
            }
        } else if (listener != null) {
            ((AdDispatchListener) listener).getClass();
        }
    }
}
