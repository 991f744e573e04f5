package com.pelvavik.plugin;

/**
 * Kuaishou init-done hook of an interstitial: once the SDK is ready, the load runs on the ad's
 * handler.
 */
public class KsInterstitialRequest implements SuccessCallback {
    public final InterstitialVideoAd owner;
    public final String posId;

    public KsInterstitialRequest(InterstitialVideoAd owner, String posId) {
        this.owner = owner;
        this.posId = posId;
    }

    @Override
    public void onSuccess() {
        owner.post(new KsInterstitialLoader(this));
    }
}
