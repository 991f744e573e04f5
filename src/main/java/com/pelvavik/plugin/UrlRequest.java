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
    public void apply(RequestParams metaData) {
        // The metadata must be a PluginInfo or this cast throws.
        PluginInfo info = (PluginInfo) metaData;
        info.version = payload;
    }

    @Override
    public String getPath() {
        return SdkConstants.pluginPath;
    }

    @Override
    public String getBody() {
        return null;
    }
}
