package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

/**
 * Top loader of the list ad types (native, native express): the tiers' winner is a list of ads,
 * handed to the host listener by the subclass.
 */
public abstract class BaseNativeAdLoader extends ListAdBase {
    /** Ads asked of each network in one load. */
    public int count;

    public BaseNativeAdLoader(Context context, CommonListener listener, int count) {
        super(context, listener);
        this.count = count;
    }

    @Override
    public void handleResult(Object result) {
        onAdsLoaded((List) result);
    }

    public abstract void onAdsLoaded(List ads);
}
