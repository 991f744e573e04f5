package com.pelvavik.plugin;

import android.content.Context;

/**
 * Request with no body; its only effect on the metadata is writing the payload as the version.
 */
public class UrlRequest extends BaseAd2 {

    public String payload;

    public UrlRequest(Context context, String payload) {
        super(context);
        this.payload = payload;
    }

    @Override
    public void prepareRequest(PluginInfo metaData) {
        PluginInfo info = metaData;
        info.version = payload;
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
