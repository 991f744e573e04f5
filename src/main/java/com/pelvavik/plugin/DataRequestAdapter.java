/*
 * Builds a server request for ad data. The constructor copies the placement id and extra params
 * from the AdData, prepareRequest turns the output of AdUtils.buildAdJson into the encoded request
 * body, and parseResponse returns the AdResult payload as a String.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

@MarkerAnnotation
public class DataRequestAdapter extends ServerRequest {
    public final int position;
    public final AdData adConfig;
    public String extraInfo;

    public DataRequestAdapter(Context context, int position, AdData adConfig, Map adConfigs) {
        // Two base-class arguments are passed as null; adSlot and extraInfo stay unset when
        // adConfig is null.
        super(context, null, null);
        this.position = position;
        this.adConfig = adConfig;
        if (adConfig != null) {
            adSlot = adConfig.placementId;
            extraInfo = adConfig.extraParams;
        }
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public void prepareRequest(RequestInfo request) {
        final JSONObject json = AdUtils.buildAdJson(context, position, adConfig);
        if (json != null) {
            // When buildAdJson returns null, the request body is left as it was.
            request.body = encodeParams(json).toString();
        }
    }

    @Override
    public Object parseResponse(Object result) {
        AdResult r = (AdResult) result;
        if (r == null || r.getPayload() == null) {
            return null;
        }
        // A payload that is not a String throws ClassCastException here.
        return (String) r.getPayload();
    }

    public Object parseResponse(AdResult r) {
        if (r == null || r.getPayload() == null) {
            return null;
        }
        return (String) r.getPayload();
    }

    @Override
    public String getEndpoint() {
        return DataRequestConstants.DATA_PATH;
    }

    @Override
    public void onPostProcess(RequestInfo request, AdResult result) {

    }
}
