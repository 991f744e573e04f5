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
        AdResult2 result = (AdResult2) requestFactory.track(config, request);
        if (holder != null) {
            if (holder.listener != null) {
                // Throws ClassCastException unless the tracked result is also a DispatchResult.
                holder.listener.onDispatch(config, request, isSplash, (DispatchResult) result);
            }
        } else if (listener != null) {
            ((DispatchListener) listener).getClass();
        }
    }
}
