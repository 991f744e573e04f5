/*
 * Runnable that reports event 1006 with the loader's ad data, then hands the loaded native ads to
 * the holder's listener if one is set.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

import java.util.List;

public class NativeLoadCallback implements Runnable {

    public final NativeAdHolder owner;
    public final CachedAdBase loader;
    public final List nativeAds;

    public NativeLoadCallback(final NativeAdHolder owner, CachedAdBase loader, List nativeAds) {
        this.owner = owner;
        this.loader = loader;
        this.nativeAds = nativeAds;
    }

    @Override
    public void run() {
        AdHelper.reportAdEvent(AppContext.context, 1006, AdDataHelper.toAdData(loader), null);
        // The listener is read when the task runs, not when it is built, so a listener set in
        // between still receives the ads.
        NativeAdListener listener = owner.listener;
        if (listener != null)
        {
            listener.onNativeAdLoad(nativeAds);
        }
    }
}
