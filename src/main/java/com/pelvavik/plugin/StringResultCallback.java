package com.pelvavik.plugin;

/**
 * Receives a string read asynchronously, or the exception that stopped the read.
 */
public interface StringResultCallback {
    void onResult(String result);

    void onError(Exception error);
}
