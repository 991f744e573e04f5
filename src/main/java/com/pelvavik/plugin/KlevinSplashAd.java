/*
 * Klevin splash ad. loadAd initialises the SDK, then requests one splash ad for the numeric
 * placement, waiting up to adData.loadTimeout, and hands the result to a SplashLoadListener bound
 * to this wrapper. showAd goes through attachAndShow, and onShowAd asks the held SDK ad to display
 * itself.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

/**
 * Klevin splash. The SDK shows the ad itself, so no view goes into the overlay container.
 */
public class KlevinSplashAd extends ReportingSplashAd implements ShowableSplashAd {
    /**
     * Stays null until assigned elsewhere; while it is null, onShowAd shows nothing and
     * getAdObject returns null.
     */
    public SplashAd splashAd;

    public KlevinSplashAd(Context context, AdData adData, TouchRecorderOverlay container, SplashCallback listener) {
        super(context, adData, container, listener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initKlevin(this.context, this.adData.appId);
        long posId = Long.parseLong(this.adData.placementId);
        SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
        // The long timeout is cast to int for the SDK, and a splash request always asks for a
        // single ad.
        builder.setWaitTime((int) this.adData.loadTimeout).setPosId(posId).setAdCount(1);
        SplashAd.load(builder.build(), new SplashLoadListener(this));
    }

    @Override
    public void onShowAd() {
        if (this.splashAd != null) {
            this.splashAd.show();
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        // attachAndShow runs only when getAdContainer returns a container; otherwise nothing is
        // shown.
        if (getAdContainer() != null) {
            attachAndShow();
        }
    }

    @Override
    public Object getAdObject() {
        return this.splashAd;
    }

    @Override
    public int getAdType() {
        return 17;
    }
}
