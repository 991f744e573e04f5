/*
 * Turns a comma-separated app list into a JSON array, keeps its text in the static appListJson and
 * saves it under the pref key "kaal" inside an object keyed by SdkConstants.APP_LIST_KEY. Input
 * that yields no entries clears both the field and the pref.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListStore {
    public static boolean initialized;
    public static String appListJson;

    /**
     * Any exception is swallowed by the outer catch, so a failure in the pref write can leave
     * appListJson updated while the stored pref is unchanged.
     */
    public static void saveAppList(String apps) {
        try {
            Context context = AppContext.context;
            if (!TextUtils.isEmpty(apps)) {
                JSONArray array = new JSONArray();
                // Empty pieces are dropped and the rest trimmed, e.g. "a,,b " splits into "a", ""
                // and "b " and stores ["a","b"].
                if (apps.contains(",")) {
                    String[] items = apps.split(",");
                    for (String item : items) {
                        if (!TextUtils.isEmpty(item)) {
                            array.put(item.trim());
                        }
                    }
                } else {
                    array.put(apps.trim());
                }
                // Separator-only input such as "," splits into no pieces, leaves the array empty
                // and falls through to the clearing branch.
                if (array.length() > 0) {
                    appListJson = array.toString();
                    if (array.length() > 0) {
                        try {
                            JSONObject wrapper = new JSONObject();
                            wrapper.put(SdkConstants.APP_LIST_KEY, array);
                            AdHelper.writeJsonPref(context, "kaal", wrapper.toString());
                        } catch (JSONException ignore) {
                        }
                    }
                    return;
                }
            }
            // Reached for null, empty or separator-only input.
            appListJson = null;
            AdHelper.removePref(context, "kaal");
        } catch (Exception e) {
        }
    }
}
