package com.pelvavik.plugin;

/**
 * When the cached resource is ready, starts the splash load; adId stays with this callback for the
 * loader.
 */
public class KsSplashInitCallback implements SuccessCallback {

    public final KsSplashAd target;
    public final String adId;

    public KsSplashInitCallback(KsSplashAd target, String adId){
        this.target = target;
        this.adId = adId;
    }

    @Override
    public void onSuccess() {
        target.post(new KsSplashLoader(KsSplashInitCallback.this));
    }

}
