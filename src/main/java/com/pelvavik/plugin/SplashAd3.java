package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Splash ad drawn inside the express container.
 */
public class SplashAd3 extends ExpressContainerAd implements SplashAdWrapper2 {

    public SplashAd3(Context context, AdData adData, TouchRecorderOverlay touchListener, SplashAdListener6 adListener) {
        super(context, adData, touchListener, adListener);
    }

    @Override
    public void showAd(ViewGroup group) {
        if (getAdContainer() == null) {
            return;
        }
        attachAndShow();
    }
}
