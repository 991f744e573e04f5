/*
 * Builds a server request whose body is the common RequestParams JSON plus collapseMsg and a fixed
 * delay value, encoded by encodeParams and sent to COLLAPSE_PATH.
 */
package com.pelvavik.plugin;

import android.content.Context;

import org.json.JSONObject;

/**
 * Request task that carries a collapse message; any response counts as success.
 */
public class CollapseAdTask extends ServerRequest {

    public final String collapseMsg;

    public CollapseAdTask(Context context, String adId, String collapseMsg) {
        super(context, adId);
        this.collapseMsg = collapseMsg;
    }

    @Override
    public void prepareRequest(RequestInfo request) {
        JSONObject requestJson = null;
        try {
            RequestParams headerHelper = new RequestParams(context, adId);
            requestJson = headerHelper.build();
            requestJson.putOpt("collapseMsg", collapseMsg);
            // The delay is always the literal 18000, whatever the caller wants.
            requestJson.putOpt(StringKeys.delayKey, 18000);
        } catch (Exception e) {
        }

        if (requestJson != null) {
            request.body = encodeParams(requestJson).toString();
        }
    }

    @Override
    public String getEndpoint() {
        return SdkConstants.COLLAPSE_PATH;
    }

    /**
     * An overload taking AdResult rather than an override, so calls through ServerRequest reach
     * the Object version below.
     */
    public Object parseResponse(AdResult response) {
        return "success";
    }

    @Override
    public Object parseResponse(Object data) {
        return "success";
    }

    @Override
    public String getBaseUrl() {
        return null;
    }
}
