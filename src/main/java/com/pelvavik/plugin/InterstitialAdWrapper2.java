package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;

/**
 * Passes interstitial events to the caller. Show, click and close go through only while
 * canUseCache() holds.
 */
public class InterstitialAdWrapper2 extends AbstractAdController implements InterstitialListener {

    public InterstitialAdWrapper2(int adType) {
        super(adType);
    }

    @Override
    public void onError(int type, int code, String message) {
        reportFailure(type, code, message);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        reportResult();
    }


    @Override
    public void onAdShow() {
        if(canUseCache()){
            if (super.session instanceof InterstitialAdBase) {
                Activity activity = null;
                InterstitialAdBase adBase = (InterstitialAdBase) super.session;
                if (adBase.showActivityRef != null) {
                    // The activity comes from the session's weak reference first, then the pool.
                    // The exposure task runs only if one is found, but the impression is reported
                    // regardless.
                    activity = (Activity) adBase.showActivityRef.get();
                }
                if (activity == null && super.adPool != null) {
                    activity = super.adPool.getActivity();
                }
                if (activity != null) {
                    AdUtils.dispatchEvent(4, 1, false, new EventLogger(), new Object[]{activity, super.adData, 8});
                }
            }
            AdHelper.reportImpression(AppContext.context, super.adData, super.adPool, super.session);
            CommonListener callback = super.callback;
            if (callback != null) {
                ((InterstitialListener) callback).onAdShow();
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (canUseCache()) {
            // The click is reported either way; shouldReportClick only decides whether the caller's
            // listener hears it.
            if (AdDataHelper.shouldReportClick(super.adData)) {
                AdHelper.reportClick(AppContext.context, super.adData, super.adPool, super.session);
                CommonListener callback = super.callback;
                if (callback != null) {
                    ((InterstitialListener) callback).onAdClicked();
                }
            } else {
                AdHelper.reportClick(AppContext.context, super.adData, super.adPool, super.session);
            }
        }

    }

    @Override
    public void onAdClosed() {
        if(canUseCache()){
            CommonListener callback = super.callback;
            if (callback != null) {
                ((InterstitialListener) callback).onAdClosed();
            }
        }

    }
}
