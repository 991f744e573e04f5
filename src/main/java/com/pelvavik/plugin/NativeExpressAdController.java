/*
 * Entry point for express native ads. It creates NativeExpressAdPicker loaders for a given type
 * and forwards each loaded list to the host's NativeExpressAdListener when one is set.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;

import java.util.List;

public class NativeExpressAdController extends BaseNativeAdLoader {
    public NativeExpressAdController(Activity context, int count, NativeExpressAdListener listener) {
        super(context, listener, count);
    }

    @Override
    public void onAdsLoaded(List result) {
        if (listener != null) {
            ((NativeExpressAdListener) listener).onNativeExpressAdLoad(result);
        }
    }

    @Override
    public AdPickerBase createLoader(Context context, int type) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. A count of zero or less becomes 1, so 0 gives 1 and 3 gives 3.
        return new NativeExpressAdPicker((Activity) context, count > 0 ? count : 1, new NativeExpressLoaderCallback(
            this, type), type);
    }
}
