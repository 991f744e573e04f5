package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

public class ExpressViewWrapper extends AbstractExpressAd implements AdRequestProvider {
    public final JdFeedAd owner;
    public View expressView;

    public ExpressViewWrapper(JdFeedAd owner, View view) {
        this.owner = owner;
        expressView = view;
    }

    @Override
    public View getNativeExpressView() {
        TouchTrackingListener touchTracker = owner.slotConfig;
        return expressView;
    }

    /**
     * Reports render success only when both a listener and the owner's NativeExpressAd exist. The
     * listener must be a NativeExpressCallback.
     */
    public void render() {
        CommonListener callback = owner.listener;
        if (callback != null) {
            NativeExpressAd expressAd = owner.nativeExpressAd;
            if (expressAd != null) {
                ((NativeExpressCallback) callback).onRenderSuccess(expressAd);
            }
        }
    }

    @Override
    public double getPrice() {
        // 0 when the feed, its extra or the price lookup is missing or throws.
        double cpm = 0;
        try {
            cpm = owner.jadFeed.getExtra().getPrice();
        } catch (Throwable e) {

        }
        return cpm;
    }

    public void destroy() {
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return owner.adData;
    }
}
