package com.pelvavik.plugin;

import java.util.List;

/**
 * Callback interface for ad loading results
 */
public interface OwnAdLoadCallback {
    /**
     * Called when ad load fails
     */
    void onLoadError(int code, String message);

    /**
     * Called when ad load succeeds
     */
    void onLoaded(List ads);
}
