package com.pelvavik.plugin;

import android.content.Context;

/**
 * Request to the sub-module path whose body is the payload as given.
 */
public class UrlRequest extends ServerRequest {

    public String payload;

    public UrlRequest(Context context, String payload) {
        super(context);
        this.payload = payload;
    }

    @Override
    public void prepareRequest(RequestInfo info) {
        info.body = payload;
    }

    @Override
    public String getEndpoint() {
        return SdkConstants.pluginPath;
    }

    @Override
    public String getBaseUrl() {
        return null;
    }
}
