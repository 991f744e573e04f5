/*
 * Callback with one no-argument hook, run when a step completes.
 */
package com.pelvavik.plugin;

public interface CompletionCallback {
    void onComplete();
}
