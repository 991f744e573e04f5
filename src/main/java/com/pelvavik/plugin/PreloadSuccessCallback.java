package com.pelvavik.plugin;

/**
 * When the cached resource is ready, starts the splash load; adId stays with this callback for the
 * loader.
 */
public class PreloadSuccessCallback implements CachedResource {

    public final KsSplashAd target;
    public final String adId;

    public PreloadSuccessCallback(KsSplashAd target, String adId){
        this.target = target;
        this.adId = adId;
    }

    @Override
    public void onSuccess() {
        target.post(new SplashAdLoader2(PreloadSuccessCallback.this));
    }

}
