/*
 * Builds one banner candidate per ad config and hands the best one to the BannerCallback. createAd
 * first asks the registry for a cached ad unless caching is disabled, and otherwise constructs one
 * by platform number. Both paths pass the outcome, which may be null, to fillAdResult with this
 * picker's priority. The no-fill and timeout error codes are fixed for banners.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

public class BannerAdPicker extends BestAdPicker {
    public BannerAdPicker(Context context, BannerCallback listener, int priority) {
        super(context, listener, priority);
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int layer, int index) {
        // Every banner is built from an Activity, so any other context yields no candidate.
        if (context == null || !(context instanceof Activity)) {
            return null;
        }
        final Activity activity = (Activity) context;
        BannerAdBase ad = null;
        final AdRequestHolder adHolder = new AdRequestHolder(priority);
        if (!isCacheDisabled()) {
            // Asked with the config and the BannerAdBase class; a null answer falls through to
            // construction below.
            ad = (BannerAdBase) AdRegistryHolder.instance.obtain(activity, adData, adHolder, BannerAdBase.class);
        }
        if (ad == null) {
            switch (adData.platform) {
                case 1:
                    ad = new BannerAdImpl(activity, adData, adHolder);
                    break;
                case 2:
                    ad = new GdtBannerAd(activity, adData, adHolder);
                    break;
                case 3:
                    ad = new BannerExpressAd(activity, adData, adHolder);
                    break;
                case 13:
                    ad = new QyBannerAd(activity, adData, adHolder);
                    break;
                case 14:
                    ad = new JadBannerAdapter(activity, adData, adHolder);
                    break;
                case 18:
                    // Platform 18 gets one of two implementations, depending on whether the
                    // mediation SDK is present.
                    if (AdDataHelper.hasMediationSdk()) {
                        ad = new TTBannerAd(activity, adData, adHolder);
                    } else {
                        ad = new BannerAdAdapter(activity, adData, adHolder);
                    }
                    break;
                case 15:
                    ad = new HuaweiBannerAd(activity, adData, adHolder);
                    break;
                case 19:
                    ad = new JadBannerAd(activity, adData, adHolder);
                    break;
                // An unknown platform number leaves ad null, and null is still passed to
                // fillAdResult and returned.
                default:
                    break;
            }
        }
        // Runs for cached ads, newly built ads and null alike, with the same request holder the ad
        // was given.
        fillAdResult(ad, adData, adHolder, priority);
        return ad;
    }

    @Override
    public void showBestAd(AdCandidate result) {
        final BannerAdBase bannerAd = (BannerAdBase) result;
        if (callback != null) {
            ((BannerCallback) callback).onAdLoad(bannerAd);
        }
    }

    @Override
    public int getNoFillErrorCode() {
        return -2001003;
    }

    @Override
    public int getTimeoutErrorCode() {
        return -2001004;
    }
}
