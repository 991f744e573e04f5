/*
 * Gives each tier a BannerAdPicker whose callback carries that tier's type. A loaded result is
 * forwarded to the host only when it is a BannerAd.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAd;
import com.pelvavik.fusionsdk.ads.banner.BannerAdListener;

/**
 * Loads one banner slot: each tier picks through BannerAdPicker, and the winner goes to the
 * host's BannerAdListener.
 */
public class BannerAdController extends ListAdBase {

    public BannerAdController(Context context, BannerAdListener listener) {
        super(context, listener);
    }

    @Override
    public AdPickerBase createLoader(Context context, int type) {
        // The tier type also serves as the picker's priority.
        return new BannerAdPicker(context, new BannerLoaderCallback(this, type), type);
    }

    @Override
    public void handleResult(Object result) {
        CommonListener listener = this.listener;
        // A missing listener or a result of another type is dropped without notice.
        if (listener != null && result instanceof BannerAd) {
            ((BannerAdListener) listener).onBannerAdLoad((BannerAd) result);
        }
    }
}
