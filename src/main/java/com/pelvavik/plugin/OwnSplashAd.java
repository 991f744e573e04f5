/*
 * Shows the splash ad by attaching and displaying the inherited ad container, and returns early
 * while that container is null.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Splash ad drawn inside the express container.
 */
public class OwnSplashAd extends ExpressContainerAd implements ShowableSplashAd {

    public OwnSplashAd(Context context, AdData adData, TouchRecorderOverlay touchListener, SplashCallback adListener) {
        super(context, adData, touchListener, adListener);
    }

    @Override
    public void showAd(ViewGroup group) {
        // With no container, showAd returns without reporting anything itself.
        if (getAdContainer() == null) {
            return;
        }
        attachAndShow();
    }
}
