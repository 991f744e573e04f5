package com.pelvavik.plugin;

/**
 * Told once the resource it waits for (the Kuaishou SDK's init) is ready.
 */
public interface SuccessCallback {
    void onSuccess();
}
