/*
 * Turns the init reply text into an AdConfig through the static parse. It then collects the
 * networkType of each parsed app entry into a set and hands that set and the config to a new
 * ConfigResponseHandler. A handler is built on every call, and it gets an empty set when parsing
 * fails or no apps are listed.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the init config text (InitConfigRequest), parses it into an AdConfig and hands it
 * to ConfigResponseHandler with the network types it lists; text that does not parse is handed
 * on as null.
 */
public class InitConfigCallback implements ResultCallback {

    // The init-config keys; "st", "ai" and "an" inside each app entry are NetworkAppInfo's.
    public static final String KEY_LOADED = "loaded";
    public static final String KEY_APPS = "apps";
    public static final String KEY_PRELOAD = "preload";
    public static final String KEY_CODE_ID = "codeId";
    public static final String KEY_DELAY = "delay";
    public static final String KEY_SLOTS = "slots";
    public static final String KEY_ALLOWED_IDS = "allowedIds";
    public static final String KEY_CONFIG = "config";

    public final Context context;

    public InitConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        // A null or empty string parses to a null config, while a non-String result throws
        // ClassCastException.
        AdConfig config = parse(context, (String) result);
        // A set keeps each network type once, so app entries of types 3, 3 and 5 give {3, 5}.
        Set<Integer> types = new HashSet<Integer>();
        if (config != null && config.items != null) {
            for (Object item : config.items) {
                types.add(((NetworkAppInfo) item).networkType);
            }
        }
        // The handler runs even for a null config, in which case it gets an empty set.
        new ConfigResponseHandler(types, context).onResult(config);
    }

    public static AdConfig parse(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Any exception inside the block returns null rather than a partly filled config.
        try {
            JSONObject json = new JSONObject(text);
            AdConfig config = new AdConfig();
            // A missing key reads as false.
            config.loaded = json.optBoolean(KEY_LOADED);
            JSONArray apps = json.optJSONArray(KEY_APPS);
            // Without an apps array, config.items is not assigned here, so onResult collects no
            // types.
            if (apps != null) {
                List items = new ArrayList();
                for (int i = 0; i < apps.length(); i++) {
                    NetworkAppInfo info = NetworkAppInfo.parse(context, apps.optJSONObject(i));
                    // Entries for which NetworkAppInfo.parse returns null are dropped.
                    if (info != null) {
                        items.add(info);
                    }
                }
                config.items = items;
            }
            JSONArray preload = json.optJSONArray(KEY_PRELOAD);
            if (preload != null) {
                List pending = new ArrayList();
                for (int i = 0; i < preload.length(); i++) {
                    JSONObject entry = preload.optJSONObject(i);
                    // Non-object entries are skipped; a missing codeId reads as "" and a missing
                    // delay as 0.
                    if (entry != null) {
                        AdCodeInfo code = new AdCodeInfo();
                        code.codeId = entry.optString(KEY_CODE_ID);
                        code.delay = entry.optLong(KEY_DELAY);
                        pending.add(code);
                    }
                }
                config.pendingItems = pending;
            }
            config.slotItems = ItemInfo.parseList(json.optJSONArray(KEY_SLOTS));
            JSONArray ids = json.optJSONArray(KEY_ALLOWED_IDS);
            if (ids != null) {
                List allowed = new ArrayList();
                for (int i = 0; i < ids.length(); i++) {
                    // Unlike the opt reads, getInt throws on a value it cannot convert, so one bad
                    // id voids the whole config.
                    allowed.add(ids.getInt(i));
                }
                config.allowedIds = allowed;
            }
            // This is null when the config key is absent or is not an object.
            config.config = json.optJSONObject(KEY_CONFIG);
            return config;
        } catch (Exception e) {
            return null;
        }
    }
}
