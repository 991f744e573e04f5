package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;

/**
 * Passes interstitial events to the caller. Show, click and close go through only while
 * isBestAd() holds.
 */
public class InterstitialAdRelay extends AbstractAdController implements InterstitialListener {

    public InterstitialAdRelay(int priority) {
        super(priority);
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
        if(isBestAd()){
            if (super.candidate instanceof InterstitialAdBase) {
                Activity activity = null;
                InterstitialAdBase adBase = (InterstitialAdBase) super.candidate;
                if (adBase.showActivityRef != null) {
                    // The activity comes from the candidate's weak reference first, then the picker.
                    // The exposure task runs only if one is found, but the impression is reported
                    // regardless.
                    activity = (Activity) adBase.showActivityRef.get();
                }
                if (activity == null && super.picker != null) {
                    activity = super.picker.getActivity();
                }
                if (activity != null) {
                    AdUtils.dispatchEvent(4, 1, false, new EventLogger(), new Object[]{activity, super.adData, 8});
                }
            }
            AdHelper.reportImpression(AppContext.context, super.adData, super.picker, super.candidate);
            CommonListener callback = super.callback;
            if (callback != null) {
                ((InterstitialListener) callback).onAdShow();
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (isBestAd()) {
            // The click is reported either way; shouldReportClick only decides whether the caller's
            // listener hears it.
            if (AdDataHelper.shouldReportClick(super.adData)) {
                AdHelper.reportClick(AppContext.context, super.adData, super.picker, super.candidate);
                CommonListener callback = super.callback;
                if (callback != null) {
                    ((InterstitialListener) callback).onAdClicked();
                }
            } else {
                AdHelper.reportClick(AppContext.context, super.adData, super.picker, super.candidate);
            }
        }

    }

    @Override
    public void onAdClosed() {
        if(isBestAd()){
            CommonListener callback = super.callback;
            if (callback != null) {
                ((InterstitialListener) callback).onAdClosed();
            }
        }

    }
}
