package com.pelvavik.plugin;

/**
 * One cached slot config: the slot id, the server's cache timestamp and the groups as JSON text.
 */
public class SlotConfigCacheEntry {
    public final String id;
    public final long timestamp;
    public final String data;

    public SlotConfigCacheEntry(String id, long timestamp, String data) {
        this.id = id;
        this.timestamp = timestamp;
        this.data = data;
    }
}
