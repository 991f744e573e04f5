package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

public class TtSplashAd extends TTSplashAdImpl implements ShowableSplashAd {

    public TtSplashAd(Context context, AdData adData,
                          TouchRecorderOverlay touchTrackingRenderer,
                          SplashCallback splashAdListener) {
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
