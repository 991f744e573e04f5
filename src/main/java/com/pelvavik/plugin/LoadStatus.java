/*
 * Four load states; ordinals follow the declaration order.
 */
package com.pelvavik.plugin;

public enum LoadStatus {
    STATUS_WAIT, STATUS_SUCCESS, STATUS_EMPTY, STATUS_NEXT;

    LoadStatus() {
    }
}
