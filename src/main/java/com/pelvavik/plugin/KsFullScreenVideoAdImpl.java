/*
 * Kuaishou full-screen video used as an interstitial. loadAd starts SDK initialization with a
 * KsFullScreenInitCallback that carries this object and the placement id. showAd plays
 * fullScreenAd with orientation and sound taken from AdData and does nothing while it is null. Bid
 * reports and interaction type go through KsAdUtils, and validity uses the loaded ad when one
 * exists.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KsFullScreenVideoAdImpl extends InterstitialAdBase {
    public boolean muted = true;
    public KsFullScreenVideoAd fullScreenAd;
    public boolean landscape = false;

    public KsFullScreenVideoAdImpl(Activity activity, AdData adData,
                                   InterstitialListener listener) {
        super(activity, adData, listener);
        // When this check is false, the defaults stay: muted true and landscape false.
        if (AdHelper.isSdkVersionAtLeast2913()) {
            muted = this.adData.videoMuted;
            if (this.adData != null) {
                // Orientation 2 selects landscape; any other value keeps landscape false.
                landscape = adData.orientation == 2;
            }
        }
    }

    @Override
    public void notifyBidWin(double price, double secondPrice) {
        // Prices are truncated to long, e.g. 12.9 becomes 12.
        KsAdUtils.reportBidWin(fullScreenAd, (long) price, (long) secondPrice);
    }

    @Override
    public int getInteractionType() {
        return KsAdUtils.getInteractionType(fullScreenAd);
    }

    @Override
    public boolean isValid() {
        // Before fullScreenAd is set, validity falls back to the base class.
        return fullScreenAd != null ? fullScreenAd.isAdEnable() : super.isValid();
    }

    @Override
    public Object getAdObject() {
        return fullScreenAd;
    }

    @Override
    public void loadAd() {
        String adId = adData.placementId;
        AdInitializer.initKsSdk(context, adData.appId, adData.appKey, new KsFullScreenInitCallback(this, adId));
    }

    @Override
    public void showAd(Activity activity) {
        if (fullScreenAd != null) {
            // Sound is the inverse of muted, so the default plays silently.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(landscape)
                    .videoSoundEnable(!muted)
                    .build();
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {
        KsAdUtils.reportBidLose(fullScreenAd, reason, winPrice);
    }

    @Override
    public int getAdType() {
        return 10;
    }
}
