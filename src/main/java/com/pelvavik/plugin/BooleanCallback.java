/*
 * Single-method callback that hands one boolean result to its caller.
 */
package com.pelvavik.plugin;

public interface BooleanCallback {
    void onResult(boolean value);
}
