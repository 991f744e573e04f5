/*
 * Caches per-slot configuration as a JSON array string with a timestamp, in two layers: a
 * process-wide in-memory map and an encrypted SharedPreferences copy keyed by the MD5 of the slot
 * id. saveCache writes both layers, getCacheTimestamp reads the persisted copy back into memory
 * only on the first lookup of each slot, and loadItems builds sorted AdData groups from the
 * in-memory layer only. Invalid or unreadable entries are dropped from the layer where they were
 * found. removeCached clears only the persisted copy.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseCache {

    public static final String KEY_TIMESTAMP = StringKeys.timestamp;
    public static final String KEY_DATA = StringKeys.data;
    public static final String KEY_ID = StringKeys.id;

    public static final ResponseCache INSTANCE = new ResponseCache();

    /**
     * Maps slot id to SlotConfigCacheEntry; shared through INSTANCE by the static and instance
     * methods alike.
     */
    public final Map cache = new ConcurrentHashMap<>();
    /**
     * Slots whose persisted copy has already been considered; a plain HashSet, touched only inside
     * the synchronized block of getCacheTimestamp.
     */
    public final Set lookedUpSlots = new HashSet<>();

    /**
     * Despite the local name, no age check is made: an entry counts as usable when its timestamp
     * is positive and its data and id are non-empty. An unusable entry is removed from memory
     * only, not from preferences.
     */
    public static SlotConfigCacheEntry getCached(String slotId) {
        if (!TextUtils.isEmpty(slotId) && INSTANCE != null) {
            Map map = INSTANCE.cache;
            if (map != null && map.containsKey(slotId)) {
                SlotConfigCacheEntry entry = (SlotConfigCacheEntry) INSTANCE.cache.get(slotId);
                boolean isFresh = entry != null && entry.timestamp > 0
                        && !TextUtils.isEmpty(entry.data)
                        && !TextUtils.isEmpty(entry.id);
                if (isFresh) {
                    return entry;
                } else {
                    INSTANCE.cache.remove(slotId);
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when a new entry is stored in memory, even if persisting it then fails.
     * Locks the receiver while writing to INSTANCE.cache.
     */
    public final synchronized boolean saveCache(String slotId, long timestamp, JSONArray array) {
        try {
            if (!TextUtils.isEmpty(slotId) && timestamp > 0 && array != null && array.length() == 0) {
                // An empty array clears the cached entry
                INSTANCE.cache.remove(slotId);
                removeCached(slotId);
                return false;
            } else if (array == null || array.length() <= 0 || timestamp <= 0 || TextUtils.isEmpty(slotId)) {
                // Reached for a null or empty array, a timestamp of 0 or less, or an empty slot
                // id; nothing is changed.
                return false;
            } else if (INSTANCE.cache.containsKey(slotId)) {
                SlotConfigCacheEntry old = (SlotConfigCacheEntry) INSTANCE.cache.get(slotId);
                // A save with the same timestamp as the cached entry is treated as already stored
                // and writes nothing, so changed data under an unchanged timestamp is ignored.
                if (old != null && old.timestamp == timestamp) {
                    return false;
                }
            }
            String dataStr = array.toString();
            SlotConfigCacheEntry entry = new SlotConfigCacheEntry(slotId, timestamp, dataStr);
            // Memory is updated before persisting, so a preferences failure still leaves the new
            // entry usable in this process.
            INSTANCE.cache.put(slotId, entry);
            JSONObject json = new JSONObject();
            json.put(KEY_TIMESTAMP, timestamp);
            json.put(KEY_ID, slotId);
            json.put(KEY_DATA, dataStr);
            String cacheStr = json.toString();
            try {
                Context context = AppContext.context;
                AdHelper.initPrefs(context);
                String key = AdHelper.md5(slotId);
                if (AdHelper.prefs != null
                        && !TextUtils.isEmpty(key)
                        && !TextUtils.isEmpty(cacheStr)) {
                    SharedPreferences.Editor editor = AdHelper.prefs.edit();
                    // The stored value is the JSON object holding timestamp, id and data,
                    // encrypted through AdDataHelper; apply writes asynchronously.
                    editor.putString(key, AdDataHelper.encrypt("REPLACE_WITH_KEY", cacheStr)).apply();
                }
            } catch (Exception ignored) {}
            return true;
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Returns the cached timestamp for a slot, or 0 when nothing valid exists, loading the
     * persisted copy into memory if needed.
     */
    public long getCacheTimestamp(String slotId) {
        SlotConfigCacheEntry entry = null;

        synchronized (this) {
            try {
                entry = (SlotConfigCacheEntry) cache.get(slotId);
            } catch (Exception e) {
                // A failed lookup, such as a null slot id, which ConcurrentHashMap rejects, clears
                // the persisted copy and reports 0.
                removeCached(slotId);
                return 0;
            }
            try {
                // Only the first lookup of a slot falls back to the persisted copy
                if (lookedUpSlots.contains(slotId)) {
                    // After the first call for a slot, preferences are never read again here, so a
                    // memory entry removed later stays missing until saveCache runs.
                    return entry != null ? entry.timestamp : 0;
                }
                lookedUpSlots.add(slotId);
                if (entry == null) {
                    try {
                        Context context = AppContext.context;
                        AdHelper.initPrefs(context);
                        String key = AdHelper.md5(slotId);
                        String cacheStr = null;
                        if (AdHelper.prefs != null && !TextUtils.isEmpty(key)) {
                            try {
                                cacheStr = AdDataHelper.decrypt("REPLACE_WITH_KEY",
                                        AdHelper.prefs.getString(key, null));
                            } catch (Exception ignored) {}
                        }
                        if (cacheStr != null) {
                            try {
                                JSONObject json = new JSONObject(cacheStr);
                                long timestamp = json.getLong(KEY_TIMESTAMP);
                                String dataStr = json.getString(KEY_DATA);
                                String id = json.getString(KEY_ID);
                                if (TextUtils.isEmpty(dataStr)) {
                                    removeCached(slotId);
                                    return 0;
                                }
                                JSONArray arr = new JSONArray(dataStr);
                                // The persisted copy is accepted only if its timestamp is
                                // positive, its data is a non-empty array and its stored id
                                // matches the requested slot; anything else is deleted from
                                // preferences.
                                if (timestamp > 0 && arr.length() > 0 && slotId.equals(id)) {
                                    entry = new SlotConfigCacheEntry(id, timestamp, dataStr);
                                    cache.put(slotId, entry);
                                } else {
                                    removeCached(slotId);
                                    return 0;
                                }
                            } catch (Exception e) {
                                // Undecodable JSON deletes the persisted copy; entry stays null,
                                // so 0 is returned.
                                removeCached(slotId);
                            }
                        }
                    } catch (Exception ignored) {}
                }
            } catch (Exception e) {
                removeCached(slotId);
            }
        }
        return entry != null ? entry.timestamp : 0;
    }

    /**
     * Deletes only the SharedPreferences value for the slot; the in-memory map is left as is.
     * Errors are swallowed.
     */
    public static void removeCached(String slotId) {
        Context context = AppContext.context;
        try {
            AdHelper.initPrefs(context);
            if (AdHelper.prefs != null) {
                String key = AdHelper.md5(slotId);
                if (!TextUtils.isEmpty(key) && AdHelper.prefs.contains(key)) {
                    SharedPreferences.Editor editor = AdHelper.prefs.edit();
                    editor.remove(key).apply();
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Reads the in-memory entry as an array of groups, each an array of AdData objects; for
     * example, data [[a,b],[c]] gives two lists of two and one items. Any parse failure returns
     * null for the whole result.
     */
    public static List loadItems(String slotId, SlotRequest slot, ArrayList filterChecks) {
        SlotConfigCacheEntry entry;
        try {
            entry = getCached(slotId);
            if (entry == null) return null;
        } catch (Exception e) {
            return null;
        }

        JSONArray array = null;
        try {
            try {
                array = new JSONArray(entry.data);
            } catch (Exception e) {
                array = null;
            }
            if (array != null && array.length() > 0) {
                int groupCount = array.length();
                ArrayList result = new ArrayList<>();
                for (int i = 0; i < groupCount; i++) {
                    ArrayList groupItems = new ArrayList();
                    JSONArray group = array.getJSONArray(i);
                    int size = group.length();
                    for (int j = 0; j < size; j++) {
                        JSONObject json = group.getJSONObject(j);
                        AdData item = AdData.parse(json, slot);
                        // Sort fields are reset before Collections.sort so each group is ordered
                        // by AdData's natural ordering from a clean state.
                        item.sortIndex = 0;
                        item.sortFlag = 0;
                        groupItems.add(item);
                        // Once one item matches a registry key, true is added and the list is no
                        // longer empty, so at most one flag is ever added per call, and none if
                        // the list arrives non-empty.
                        if (filterChecks.size() == 0) {
                            AdRegistry engine = AdRegistryHolder.instance;
                            boolean matched;
                            if (engine.entries.size() == 0) {
                                matched = false;
                            } else {
                                String key = engine.keyOf(item);
                                matched = engine.entries.containsKey(key);
                            }
                            if (matched) {
                                filterChecks.add(true);
                            }
                        }
                    }
                    Collections.sort(groupItems);
                    result.add(groupItems);
                }
                return result;
            }
        } catch (Exception ignored) {}
        return null;
    }
}
