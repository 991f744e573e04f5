package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

import java.util.List;

public class NativeAdController extends BaseNativeAdLoader {

    /**
     * The base takes the listener before the count, the reverse of this constructor's order.
     */
    public NativeAdController(Context context, int count, NativeAdListener listener) {
        super(context, listener, count);
    }

    @Override
    public int getMode() {
        return 3;
    }

    @Override
    public void onAdsLoaded(List nativeAdPresenters) {
        if (listener != null) {
            ((NativeAdListener) listener).onNativeAdLoad(nativeAdPresenters);
        }
    }

    @Override
    public AdPickerBase createLoader(Context context, int type) {
        // A count of zero or less becomes 1. For example, 0 gives 1 and 5 gives 5.
        return new NativeAdPicker(context, count > 0 ? count : 1, new NativeLoaderCallback(this, type), type);
    }
}
