package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

import java.util.List;

public class NativeAdLoaderFactory extends BaseNativeAdLoader {

    /**
     * The base takes the listener before the ad type, the reverse of this constructor's order.
     */
    public NativeAdLoaderFactory(Context context, int adType, NativeAdListener listener) {
        super(context, listener, adType);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void onAdsLoaded(List nativeAdPresenters) {
        if (listener != null) {
            ((NativeAdListener) listener).onNativeAdLoad(nativeAdPresenters);
        }
    }

    @Override
    public AdPickerBase computableAdLoader(Context context, int slotId) {
        // A page size of zero or less becomes 1. For example, 0 gives 1 and 5 gives 5.
        return new NativeAdLoader2(context, pageSize > 0 ? pageSize : 1, new NativeLoaderCallback(this, slotId), slotId);
    }
}
