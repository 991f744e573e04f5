/*
 * Wraps an ad-load callback and, at construction, builds a request payload from AdData's app id,
 * placement id, ad count, channel and express size. Both callback methods forward to the wrapped
 * callback and do nothing when it is null.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.util.List;

public class CallbackDelegate implements OwnAdLoadCallback {
    public final AdData adData;
    public final OwnAdLoadCallback callback;
    public final AdRequestPayload payload;

    public CallbackDelegate(Context context, AdData adData, OwnAdLoadCallback adLoadCallback) {
        this.adData = adData;
        context.getApplicationContext();
        // The payload is built once here, so reassigning adData's fields afterwards does not
        // change it.
        this.payload = new AdRequestPayload(adData.appId, adData.placementId, adData.adCount, adData.channel);
        this.payload.setDimensions(this.adData.expressWidth, this.adData.expressHeight);
        this.callback = adLoadCallback;
    }

    @Override // com.pelvavik.plugin.OwnAdLoadCallback
    public void onLoaded(List list) {
        OwnAdLoadCallback callback = this.callback;
        if (callback != null) {
            callback.onLoaded(list);
        }
    }

    @Override // com.pelvavik.plugin.OwnAdLoadCallback
    public void onLoadError(int i, String str) {
        OwnAdLoadCallback callback = this.callback;
        if (callback != null) {
            callback.onLoadError(i, str);
        }
    }
}
