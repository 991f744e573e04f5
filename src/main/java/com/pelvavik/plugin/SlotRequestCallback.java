/*
 * A single-method callback that hands back a SlotRequest; it has no separate error method.
 */
package com.pelvavik.plugin;

public interface SlotRequestCallback {
    void onResult(SlotRequest adConfig);
}
