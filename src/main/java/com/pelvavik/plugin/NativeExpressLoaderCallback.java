/*
 * Connects one loading tier to a shared BaseNativeAdLoader. Loads and errors go back to the
 * loader, keyed by the adType fixed at construction. Per-ad events are cast to
 * NativeExpressAdListener, so any non-null listener on the loader must be of that type.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;

import java.util.List;

/**
 * Tier callback of the native express loader: a tier's loaded list goes to the loader under this
 * holder's adType; render, show, click and close go to the host listener.
 */
public class NativeExpressLoaderCallback extends BaseAdHolder implements NativeExpressCallback {
    /**
     * The listener is read from the owner on every event rather than copied, so a later change to
     * it is seen.
     */
    public final BaseNativeAdLoader owner;

    public NativeExpressLoaderCallback(BaseNativeAdLoader owner, int type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(NativeExpressAdBase baseAd, List list) {
        // Binding comes first, so the holder is tied to the base ad before the loader sees the
        // list.
        bindFrom(baseAd);
        this.owner.putResult(adType, list);
    }

    @Override
    public void onAdClosed(NativeExpressAd ad) {
        // With a null listener the event is dropped silently. The forwards below follow the same
        // pattern.
        if (this.owner.listener != null) {
            ((NativeExpressAdListener) this.owner.listener).onAdClosed(ad);
        }
    }

    @Override
    public void onAdClicked(NativeExpressAd ad, View view) {
        if (this.owner.listener != null) {
            ((NativeExpressAdListener) this.owner.listener).onAdClicked(ad, view);
        }
    }

    @Override
    public void onAdShow(NativeExpressAd ad) {
        if (this.owner.listener != null) {
            ((NativeExpressAdListener) this.owner.listener).onAdShow(ad);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressAd ad) {
        if (this.owner.listener != null) {
            ((NativeExpressAdListener) this.owner.listener).onRenderSuccess(ad);
        }
    }

    @Override
    public void onRenderFail(NativeExpressAd ad) {
        if (this.owner.listener != null) {
            ((NativeExpressAdListener) this.owner.listener).onRenderFail(ad);
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        // The host listener is not told directly. The loader gets this tier's adType along with
        // the SDK's type, code and message.
        this.owner.handleResult(adType, type, code, msg);
    }
}
