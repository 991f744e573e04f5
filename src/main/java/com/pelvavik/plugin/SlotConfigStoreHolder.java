/*
 * A process-wide SlotConfigStore held in a static field that is not final and can be reassigned.
 */
package com.pelvavik.plugin;

public class SlotConfigStoreHolder {
    public static SlotConfigStore instance = new SlotConfigStore();
}
