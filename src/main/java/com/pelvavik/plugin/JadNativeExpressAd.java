package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

public class JadNativeExpressAd extends AbstractExpressAd implements AdRequestProvider {
    public final JadFeedExpressAd ad;
    public View view;

    public JadNativeExpressAd(JadFeedExpressAd ad, View view) {
        super();
        this.ad = ad;
        this.view = view;
    }

    @Override
    public View getNativeExpressView() {
        // Returns the view given at construction.
        return this.view;
    }

    @Override
    public double getEcpm() {
        return this.ad.getEcpm();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void render() {
        // Render finishes at once by reporting success, but only when both the listener and
        // expressAd are set; otherwise nothing is reported.
        CommonListener listener = this.ad.listener;
        if (listener != null && this.ad.expressAd != null) {
            ((NativeExpressCallback) listener).onRenderSuccess(this.ad.expressAd);
        }
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return ad.adData;
    }
}
