/*
 * Turns a JSON array of objects into weighted, named ItemInfo records, keeping only usable
 * entries. Each kept record is tagged with type 1.
 */
package com.pelvavik.plugin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemInfo {

    public String name;
    public int weight;
    public int type;
    public int index;

    /**
     * Returns null rather than an empty list when nothing usable is found. A null array or a
     * non-object element throws and also yields null, and any failure discards items already
     * accepted.
     */
    public static List parseList(JSONArray array) {
        try {
            if (array.length() > 0) {
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    int weight = AdDataHelper.parseWeight(json.optString(StringKeys.weight));
                    String name = json.optString(StringKeys.name);
                    // An entry is skipped when its weight parses to 0 or less or its name is
                    // missing or empty; index is never set here and stays 0.
                    if (weight > 0 && !TextUtils.isEmpty(name)) {
                        ItemInfo item = new ItemInfo();
                        item.type = 1;
                        item.name = name;
                        item.weight = weight;
                        list.add(item);
                    }
                }
                if (list.size() > 0) {
                    return list;
                }
            }
        } catch (Exception ignored) {}
        return null;
    }
}
