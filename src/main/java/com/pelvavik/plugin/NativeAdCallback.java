package com.pelvavik.plugin;

public interface NativeAdCallback {
    /**
     * Receives the outcome of render. success tells whether rendering worked.
     */
    void onResult(boolean success);

}
