/*
 * Holds the key name "displayInfo" as a shared interface constant.
 */
package com.pelvavik.plugin;

public interface DisplayInfoKeys {
    String KEY_DISPLAY_INFO = "displayInfo";
}
