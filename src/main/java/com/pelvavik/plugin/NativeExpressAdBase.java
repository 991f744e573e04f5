package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public abstract class NativeExpressAdBase extends BatchAdContainer {
    public TouchTrackingListener slotConfig;

    public NativeExpressAdBase(Context context, AdData adData, NativeExpressCallback listener) {
        super(context, adData, listener);
    }

    public NativeExpressAdBase(Activity activity, AdData adData, TouchTrackingListener slotConfig,
                              NativeExpressCallback listener) {
        super(activity, adData, listener);
        this.slotConfig = slotConfig;
    }

    @Override
    public CommonListener createDefaultListener() {
        return new NoOpExpressAdListener();
    }

    /**
     * Replays a cached result. onAdLoaded fires only on success with a non-empty list. onError
     * with code -1 fires only once loading has finished. Before that, or without a listener,
     * nothing is reported.
     */
    @Override
    public void doLoad() {
        if (super.listener != null) {
            if (this.isLoaded()) {
                List items = this.items;
                if (items != null && items.size() > 0) {
                    ((NativeExpressCallback) super.listener).onAdLoaded(this, this.items);
                    return;
                }
            }

            if (this.isFailed()) {
                ((NativeExpressCallback) super.listener).onError(this.getAdType(), -1,
                        "native express cached error");
            }
        }

    }
}
