package com.pelvavik.plugin;

/**
 * Kuaishou init-done hook of an interstitial: once the SDK is ready, the load runs on the ad's
 * handler.
 */
public class KsInterstitialRequest implements CachedResource {
    public final InterstitialVideoAd callback;
    public final String posId;

    public KsInterstitialRequest(InterstitialVideoAd callback, String posId) {
        this.callback = callback;
        this.posId = posId;
    }

    @Override
    public void onSuccess() {
        callback.post(new KsInterstitialLoader(this));
    }
}
