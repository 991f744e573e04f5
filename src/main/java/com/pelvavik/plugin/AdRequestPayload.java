package com.pelvavik.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of one own-ad request: the app, the placement, how many ads and the channel, plus the
 * express size the ads are wanted at.
 */
public class AdRequestPayload {
    static final String KEY_APP_ID = "appId";
    static final String KEY_PLACEMENT_ID = "id";
    static final String KEY_AD_COUNT = "count";
    static final String KEY_CHANNEL = "channel";
    static final String KEY_WIDTH = "width";
    static final String KEY_HEIGHT = "height";

    public final String appId;
    public final String placementId;
    public final int adCount;
    public final String channel;
    public float width;
    public float height;

    public AdRequestPayload(String appId, String placementId, int adCount, String channel) {
        this.appId = appId;
        this.placementId = placementId;
        this.adCount = adCount;
        this.channel = channel;
    }

    public void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_APP_ID, appId);
        json.put(KEY_PLACEMENT_ID, placementId);
        json.put(KEY_AD_COUNT, adCount);
        json.put(KEY_CHANNEL, channel);
        json.put(KEY_WIDTH, (double) width);
        json.put(KEY_HEIGHT, (double) height);
        return json;
    }
}
