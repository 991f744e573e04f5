package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;

import java.util.List;

public class NativeExpressAdapter2 extends BaseNativeAdLoader {
    public NativeExpressAdapter2(Activity context, int count, NativeExpressAdListener listener) {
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
        return new AdLoaderFactory3((Activity) context, count > 0 ? count : 1, new NativeAdLoadCallback(
            this, type), type);
    }
}
