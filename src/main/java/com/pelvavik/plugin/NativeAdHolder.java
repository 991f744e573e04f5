/*
 * A cache entry keyed by a string that owns a preload listener created with this holder.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

public class NativeAdHolder extends CacheEntry {
    public final NativeAdListener listener;
    // 2 once ads loaded, 3 after an error.
    public int status;

    public NativeAdHolder(String key) {
        super(key);
        this.listener = new NativeAdPreloadListener(this);
    }
}
