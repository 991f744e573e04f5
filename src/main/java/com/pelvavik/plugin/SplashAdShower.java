package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAdShower extends TTSplashAdImpl implements SplashAdWrapper2 {

    public SplashAdShower(Context context, AdData adData,
                          TouchRecorderOverlay touchTrackingRenderer,
                          SplashAdListener6 splashAdListener) {
        super(context, adData, touchTrackingRenderer, splashAdListener);
    }

    @Override
    public void showAd(ViewGroup container) {
        // The container argument is ignored; showing uses the base class's container and is
        // skipped while that is null.
        if (getAdContainer() != null) {
            attachAndShow();
        }
    }
}
