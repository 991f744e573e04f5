package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

/**
 * Base of the stand-alone full-screen video candidates. Subclasses load in loadAd and show in
 * showAd.
 */
public abstract class FullScreenAdBase extends AdCandidate implements FullScreenVideoAd {

    public FullScreenAdBase(Activity activity, AdData adData, FullScreenVideoCallback listener) {
        super(activity, adData, listener);
    }

    /**
     * Replays a cached result: loaded if ready, an error if failed. Nothing fires while still
     * pending or without a listener.
     */
    @Override
    public void doLoad() {
        if (listener != null) {
            if (isLoaded()) {
                ((FullScreenVideoCallback) listener).onFullScreenVideoLoaded(this);
            } else if (isFailed()) {
                ((FullScreenVideoCallback) listener).onError(getAdType(), -1, "fullScreenVideoAd cached error");
            }
        }
    }

    @Override
    public void show(Activity activity) {
        showAd(activity);
    }

    public abstract void showAd(Activity activity);

    /**
     * A released ad keeps no listener: every network callback checks for null.
     */
    @Override
    public CommonListener createDefaultListener() {
        return null;
    }
}
