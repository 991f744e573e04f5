package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

import java.util.List;

/**
 * Tier callback of the native loader: a tier's loaded list goes to the loader under this holder's
 * adType; show and click go to the host listener.
 */
public class NativeLoaderCallback extends BaseAdHolder implements NativeAdsListener {
    public final BaseNativeAdLoader owner;

    public NativeLoaderCallback(BaseNativeAdLoader owner, int type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onNativeAdsLoaded(CachedAdBase loader, List ads) {
        bindFrom(loader);
        this.owner.putResult(adType, ads);
    }

    @Override
    public void onAdShow(NativeAd ad) {
        if (this.owner.listener != null) {
            ((NativeAdListener) this.owner.listener).onAdShow(ad);
        }
    }

    @Override
    public void onAdClicked(NativeAd ad) {
        if (this.owner.listener != null) {
            ((NativeAdListener) this.owner.listener).onAdClicked(ad);
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        // Errors go through the loader with this holder's adType, not straight to the listener.
        this.owner.handleResult(adType, type, code, msg);
    }
}
