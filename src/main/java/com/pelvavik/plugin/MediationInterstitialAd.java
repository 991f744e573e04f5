/*
 * Loads and shows an interstitial through the GroMore mediation SDK. loadAd creates the SDK ad and
 * starts the request. Until loadAd has run, isValid falls back to the base class and showAd does
 * nothing.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class MediationInterstitialAd extends InterstitialAdBase {

    public GMInterstitialAd interstitialAd;

    public MediationInterstitialAd(Activity activity, final AdData adData, InterstitialListener paramListener) {
        super(activity, adData, paramListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        return super.isValid();
    }

    @Override
    public Object getAdObject() {
        return interstitialAd;
    }

    @Override
    public void loadAd() {
        Context localContext = null;
        // The context is read under the instance lock, and only this local copy is used to
        // initialise the SDK.
        synchronized (this) {
            localContext = context;
        }
        AdInitializer.initGroMore(localContext, adData.appId, adData.appKey);
        interstitialAd = new GMInterstitialAd(getActivity(), adData.placementId);
        GMAdSlotInterstitial interstitialAdSlot  = new GMAdSlotInterstitial.Builder().setImageAdSize(adData.imageWidth, adData.imageHeight)
                .setMuted(adData.videoMuted).build();
        // The interaction listener is set before the load starts; load results go to
        // InterstitialLoadCallback instead.
        interstitialAd.setAdInterstitialListener(new InterstitialAdListenerImpl(this));
        interstitialAd.loadAd(interstitialAdSlot, new InterstitialLoadCallback(this));
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }

    @Override
    public double getPriceValue() {
        // Only bidding type 1 reads the price from the SDK's shown eCPM; every other type uses
        // getAmount.
        if (biddingType != 1) {
            return getAmount();
        }
        GMAdEcpmInfo ecpmInfo = interstitialAd.getShowEcpm();
        if (ecpmInfo != null) {
            String preEcpm = ecpmInfo.getPreEcpm();
            if (preEcpm != null && !TextUtils.isEmpty(preEcpm.trim())) {
                // The parsed price is cut to a whole number, so a pre-eCPM of "152.8" returns
                // 152.0. A null or blank value falls back to getAmount.
                double price = Double.parseDouble(preEcpm.trim());
                return (int) price;
            }
        }
        return getAmount();
    }

    @Override
    public int getAdType() {
        return 18;
    }
}
