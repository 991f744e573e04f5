/*
 * Global enabled switch. setEnabled stores the value and returns it.
 */
package com.pelvavik.plugin;

public class AdSettings {

    public static boolean enabled = false;

    public static boolean setEnabled(boolean enabled) {
        return AdSettings.enabled = enabled;
    }
}
