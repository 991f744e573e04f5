package com.pelvavik.plugin;

public interface ProgressListener {
    /**
     * The range of percent is not enforced by this interface.
     */
    void onProgress(int percent);
}
