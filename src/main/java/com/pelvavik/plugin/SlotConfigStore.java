/*
 * Each applyConfig call replaces the JSON stored for that slot, so only the latest config is kept.
 */
package com.pelvavik.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Keeps the latest slot-config response of each slot.
 */
public class SlotConfigStore {
    public final Map<String, JSONObject> configs = new ConcurrentHashMap<>();

    public void applyConfig(String slotId, JSONObject json) {
        // ConcurrentHashMap rejects null keys and values, so nulls are skipped instead of
        // throwing.
        if (slotId != null && json != null) {
            configs.put(slotId, json);
        }
    }
}
