package com.pelvavik.plugin;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server for the sub-module: the answer's md5 and URL come back as a SubModuleFileInfo, or null
 * when the server has none.
 */
public class PluginRequest extends ServerRequest {

    public PluginRequest(Context context, String key, Map params) {
        super(context, key, params);
    }

    @Override
    public String getEndpoint() {
        return SdkConstants.pluginPath;
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public void prepareRequest(RequestInfo info) {
        JSONObject body = new RequestParams(context, url).build();
        try {
            if (params != null) {
                for (Object key : params.keySet()) {
                    body.put(String.valueOf(key), params.get(key));
                }
            }
        } catch (Exception ignored) {
        }
        info.body = body.toString();
    }

    @Override
    public Object parseResponse(Object result) {
        try {
            JSONObject json = new JSONObject((String) ((AdResult) result).getPayload());
            if (json.optInt(SdkConstants.KEY_CODE, -1) != 0) {
                return null;
            }
            SubModuleFileInfo item = new SubModuleFileInfo();
            item.md5 = json.getString("md5");
            item.url = json.getString("url");
            return item;
        } catch (Exception e) {
            return null;
        }
    }
}
