package com.pelvavik.plugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each loaded native ad together with this loader and forwards the list. Errors are
 * forwarded unchanged.
 */
public class OwnNativeAdRequest implements OwnAdLoadCallback {
    public final AdData config;
    public final OwnNativeAdListener listener;
    public Context context;
    public final AdRequestPayload payload;
    public boolean autoPlay = true;

    public OwnNativeAdRequest(Context context, AdData config, OwnNativeAdListener listener) {
        this.context = context;
        this.config = config;
        // The report payload is built once, sized from the config's express width and height.
        this.payload = new AdRequestPayload(config.appId, config.placementId, config.adCount, config.channel);
        payload.setDimensions(config.expressWidth, config.expressHeight);
        this.listener = listener;
        autoPlay = config.isAutoPlay();
    }

    @Override
    public void onLoaded(List list) {
        List result = new ArrayList();
        // Each element must be an OwnAdData or a ClassCastException is thrown. An empty input
        // still calls onNativeAdLoad with an empty list.
        for (OwnAdData nativeAd : (List<OwnAdData>) list) {
            result.add(new OwnNativeAd(this, nativeAd));
        }
        if (listener != null) {
            listener.onNativeAdLoad(result);
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
