/*
 * Implements a type-10 splash ad on the KS SDK. Loading only starts SDK initialization with a
 * callback that receives this object, and splashAd is filled in later. Bid results, interaction
 * type and validity are all read from or reported on that SDK object.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAd extends ReportingSplashAd implements ShowableSplashAd {

    public KsSplashScreenAd splashAd;


    public KsSplashAd(Context context, AdData adData, TouchRecorderOverlay touchRecorderOverlay, SplashCallback commonListener) {
        super(context, adData, touchRecorderOverlay, commonListener);
    }

    @Override
    public void notifyBidWin(double price, double secondPrice) {
        // The prices are truncated; for example, 320.7 becomes 320.
        KsAdUtils.reportBidWin(splashAd, (long) price, (long) secondPrice);
    }

    @Override
    public int getInteractionType() {
        return KsAdUtils.getInteractionType(splashAd);
    }

    @Override
    public boolean isValid() {
        // Until splashAd is set, validity falls back to the base class; after that it follows the
        // SDK ad's own enabled flag.
        return splashAd != null ? splashAd.isAdEnable() : super.isValid();
    }

    @Override
    public Object getAdObject() {
        return splashAd;
    }

    @Override
    public void loadAd() {
        String placementId = adData.placementId;
        // Loading only starts initialization. KsSplashInitCallback receives this ad and the
        // placement id.
        AdInitializer.initKsSdk(context, adData.appId, adData.appKey, new KsSplashInitCallback(this, placementId));
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // The container argument is ignored, and showing goes through the base class's
        // attachAndShow.
        attachAndShow();
    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {
        // Loss reports pass the integer reason and price through unchanged, whereas win reports
        // truncate doubles.
        KsAdUtils.reportBidLose(splashAd, reason, winPrice);
    }

    @Override
    public int getAdType() {
        return 10;
    }

}
