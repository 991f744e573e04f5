package com.pelvavik.plugin;

import android.view.ViewGroup;

/**
 * A loaded ad that renders into a view and supports pause, resume and destroy.
 */
public interface BidResult extends AdDataProvider {

    void pause();

    void destroy();

    int getInteractionType();

    void resume();

    void render(ViewGroup viewGroup, RenderResultCallback nativeAdCallback);

    // The impression and event tracker of the loaded ad.
    OwnAdEventTracker getTracker();

    long getPrice();
}
