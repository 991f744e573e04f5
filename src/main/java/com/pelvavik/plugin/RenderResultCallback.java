package com.pelvavik.plugin;

public interface RenderResultCallback {
    /**
     * Receives the outcome of render. success tells whether rendering worked.
     */
    void onResult(boolean success);

}
