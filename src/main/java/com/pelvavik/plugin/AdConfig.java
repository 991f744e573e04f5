package com.pelvavik.plugin;

import java.util.List;

import org.json.JSONObject;

/**
 * The global init-config response.
 */
public class AdConfig {
    public boolean loaded;
    /** NetworkAppInfo entries, one per network. */
    public List items;
    /** AdCodeInfo entries to preload. */
    public List pendingItems;
    /** ItemInfo entries. */
    public List slotItems;
    /** Integer ids. */
    public List allowedIds;
    public JSONObject config;
}
