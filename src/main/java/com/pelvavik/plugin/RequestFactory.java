package com.pelvavik.plugin;

/**
 * Holds the AdDispatchListener that gets the per-block and per-task progress events.
 */
public class RequestFactory {
    public AdDispatchListener listener;

    public void setListener(AdDispatchListener listener) {
        this.listener = listener;
    }
}
