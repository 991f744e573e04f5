package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 * Sigmob interstitial, reported as ad type 12. state records which API shape loaded the ad so
 * showAd calls the matching show. 3 is the request constructor, 1 the shared instance, 2 the
 * Activity constructor and 0 not loaded.
 */
public class SigmobInterstitialAd extends InterstitialAdBase {
    public WindInterstitialAd windAd;
    public WindInterstitialAdRequest adRequest;
    public int state = 0;

    public SigmobInterstitialAd(Activity activity, AdData data, InterstitialListener interstitialListener) {
        super(activity, data, interstitialListener);
    }

    @Override
    public void loadAd() {
        String adKey = adData.appId;
        // A request is made only when appId contains a comma. Otherwise nothing loads and state
        // stays 0.
        if (adKey.contains(",")) {
            Context context;
            synchronized (this) {
                context = this.context;
            }
            AdInitializer.initSigmob(context, adKey);
            adRequest = new WindInterstitialAdRequest(adData.placementId, adData.userId, null);
            try {
                windAd = new WindInterstitialAd(adRequest);
                windAd.setWindInterstitialAdListener(new WindInterstitialListener(this));
                windAd.loadAd();
                state = 3;
            } catch (Throwable th) {
                try {
                    WindInterstitialAd shared = (WindInterstitialAd) WindInterstitialAd.class.getDeclaredMethod("sharedInstance").invoke(null);
                    if (shared != null) {
                        windAd = shared;
                        shared.setWindInterstitialAdListener(new WindInterstitialListener(this));
                        WindInterstitialAd.class.getDeclaredMethod("loadAd", Activity.class, WindInterstitialAdRequest.class)
                                .invoke(shared, getActivity(), adRequest);
                        state = 1;
                        // Returns so the constructor fallback is not tried as well.
                        return;
                    }
                } catch (Exception e) {
                }

                try {
                    WindInterstitialAd ad = (WindInterstitialAd)WindInterstitialAd.class.getDeclaredConstructor(Activity.class, WindInterstitialAdRequest.class).newInstance(getActivity(), adRequest);
                    if (ad != null) {
                        windAd = ad;
                        ad.setWindInterstitialAdListener(new WindInterstitialListener(this));
                        ad.loadAd();
                        this.state = 2;
                    }
                } catch (Exception e) {
                }


            }
        }
    }

    @Override
    public int getAdType() {
        return 12;
    }

    /**
     * Does nothing without an ad and a request, or while state is 0. All errors are ignored.
     */
    @Override
    public void showAd(Activity activity) {
        try {
            WindInterstitialAd ad = windAd;
            if (ad == null || adRequest == null) {
                return;
            }
            switch (state) {
                case 1:
                    WindInterstitialAd.class.getDeclaredMethod("show", Activity.class, WindInterstitialAdRequest.class)
                            .invoke(windAd, activity, adRequest);
                    break;
                case 2:
                    WindInterstitialAd.class.getDeclaredMethod("show", Activity.class, HashMap.class)
                            .invoke(windAd, activity, null);
                    break;
                case 3:
                    ad.show(null);
                    break;
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public boolean isValid() {
        // Before an ad exists, falls back to the base validity check.
        return windAd != null ? windAd.isReady() : super.isValid();
    }

}
