package com.pelvavik.plugin;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app part of a request body, for the slot or ad id the request is about.
 */
public class RequestParams {
    public final Context context;
    public final String id;

    public RequestParams(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("pkg", context.getPackageName());
            json.put("os", "android");
            json.put("osv", Build.VERSION.SDK_INT);
            json.put("model", Build.MODEL);
            json.put("ts", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
