package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TtFullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final TtFullScreenVideoAdImpl owner;
    /**
     * Shared by both cache callbacks, so this listener object forwards the cached event at most
     * once.
     */
    public boolean cached;

    public TtFullScreenVideoLoadListener(TtFullScreenVideoAdImpl owner) {
        this.owner = owner;
        this.cached = false;
    }

    @Override
    public void onError(int code, String message) {
        if (owner.listener != null) {
            ((FullScreenVideoCallback) owner.listener).onError(owner.getAdType(), code, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad != null) {
            owner.fullScreenAd = ad;
            // Interaction and download listeners are attached before the load is reported.
            owner.fullScreenAd.setFullScreenVideoAdInteractionListener(new TtFullScreenVideoInteractionListener(owner));
            owner.fullScreenAd.setDownloadListener(new AppDownloadAdapter(owner));
            if (owner.listener != null) {
                ((FullScreenVideoCallback) owner.listener).onFullScreenVideoLoaded(owner);
            }
        } else {
            // A null ad becomes an error with code 0.
            if (owner.listener != null) {
                ((FullScreenVideoCallback) owner.listener).onError(owner.getAdType(), 0, "TTFullScreenVideoAd object is null");
            }
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        // If no listener is set yet, the flag stays false, and a later cache callback can still
        // deliver.
        if (this.owner.listener != null && !this.cached) {
            this.cached = true;
            ((FullScreenVideoCallback) this.owner.listener).onFullScreenVideoCached();
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if (this.owner.listener != null && !this.cached) {
            this.cached = true;
            ((FullScreenVideoCallback) this.owner.listener).onFullScreenVideoCached();
        }
    }
}
