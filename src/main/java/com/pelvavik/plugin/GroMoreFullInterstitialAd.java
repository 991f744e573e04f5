/*
 * Loads a GroMore full-screen interstitial by building a slot from adData and registering this
 * object as the event listener before loadAd. showAd, isValid, destroy and getPriceValue then act
 * on the interstitialFullAd that loadAd stores. Until loadAd runs, showAd does nothing and isValid
 * falls back to the base check. Each event callback casts the shared listener to
 * InterstitialListener and drops the event when it is null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * GroMore full-screen interstitial (network 18, subType 6). Load results go through
 * InterstitialFullLoadCallback; show, click, close and show failure are handled here.
 */
public class GroMoreFullInterstitialAd extends InterstitialAdBase implements GMInterstitialFullAdListener {

    public GMInterstitialFullAd interstitialFullAd;

    public GroMoreFullInterstitialAd(Activity activity, AdData adData, InterstitialListener listener) {
        super(activity, adData, listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base cleanup runs first, and the SDK ad is released only once loadAd has created it.
        if (interstitialFullAd != null) {
            interstitialFullAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        // Once the SDK ad exists, its own readiness decides over the base check.
        if (interstitialFullAd != null) {
            return interstitialFullAd.isReady();
        }
        return super.isValid();
    }

    @Override
    public Object getAdObject() {
        return interstitialFullAd;
    }

    @Override
    public void loadAd() {
        Context localContext;
        // context is read under this object's lock, then used unlocked.
        synchronized (this) {
            localContext = context;
        }
        // The SDK is initialized on every load, before the ad object is made.
        AdInitializer.initGroMore(localContext, adData.appId, adData.appKey);
        interstitialFullAd = new GMInterstitialFullAd(getActivity(), adData.placementId);
        GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull.Builder()
                .setImageAdSize(adData.imageWidth, adData.imageHeight)
                .setMuted(adData.videoMuted).build();
        // The event listener is attached before the request is sent, while load results go
        // separately to the load callback.
        interstitialFullAd.setAdInterstitialFullListener(this);
        interstitialFullAd.loadAd(slot, new InterstitialFullLoadCallback(this));
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialFullAd != null) {
            interstitialFullAd.showAd(activity);
        }
    }

    // As for MediationInterstitialAd: for biddingType 1 the shown ad's preEcpm, cut to a whole number.
    @Override
    public double getPriceValue() {
        if (biddingType != 1) {
            return getAmount();
        }
        // With biddingType 1, loadAd must have run, since interstitialFullAd is used here without
        // a null check.
        GMAdEcpmInfo ecpmInfo = interstitialFullAd.getShowEcpm();
        if (ecpmInfo != null) {
            String preEcpm = ecpmInfo.getPreEcpm();
            if (preEcpm != null && !TextUtils.isEmpty(preEcpm.trim())) {
                // For example, preEcpm " 12.7 " trims and parses to 12.7, and the method returns
                // 12.0. Non-numeric text throws NumberFormatException.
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

    @Override
    public void onInterstitialFullShow() {
        CommonListener listener = this.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        CommonListener listener = this.listener;
        // Show failures are reported with first argument 18 plus the SDK's code and message.
        if (listener != null) {
            ((InterstitialListener) listener).onError(18, adError.code, adError.message);
        }
    }

    @Override
    public void onInterstitialFullClick() {
        CommonListener listener = this.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    @Override
    public void onInterstitialFullClosed() {
        CommonListener listener = this.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }
}
