package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

public class GdtSplashAd extends GdtSplashAdBase implements ShowableSplashAd {
    public GdtSplashAd(Context context, AdData adData, TouchRecorderOverlay touchRecorderOverlay, SplashCallback listener) {
        super(context, adData, touchRecorderOverlay, listener);
    }

    /**
     * The container argument is not used. The ad is shown only when getAdContainer() is non-null;
     * otherwise nothing happens.
     */
    @Override
    public void showAd(ViewGroup container) {
        if(getAdContainer()!= null) {
            attachAndShow();
        }
    }
}
