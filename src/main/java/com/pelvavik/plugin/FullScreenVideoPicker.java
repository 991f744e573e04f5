/*
 * Builds one full-screen video candidate for each ad config it is asked for and reports the tier's
 * winner to its callback. createAd takes a cached candidate unless caching is disabled, otherwise
 * builds an adapter chosen by adData.platform, then hands the ad and a new FullScreenVideoAdImpl
 * proxy to fillAdResult. showBestAd passes the chosen candidate on as loaded, and the two getters
 * supply fixed error codes.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

/**
 * Builds a stand-alone full-screen video candidate from adData's network code.
 */
public class FullScreenVideoPicker extends BestAdPicker {

    public FullScreenVideoPicker(Activity activity, FullScreenVideoCallback listener, int slotType) {
        super(activity, listener, slotType);
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int requestType, int index) {
        // Stays null unless the cache or one of the switch cases below sets it.
        FullScreenAdBase ad = null;
        // A context that is not an Activity returns null, and nothing is filled.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // The proxy is built from this picker's priority and becomes the listener of whichever
            // candidate is obtained or built; it also goes to fillAdResult.
            FullScreenVideoAdImpl proxy = new FullScreenVideoAdImpl(this.priority);
            // A cached ad, when caching is allowed, takes priority over building a new one.
            if (!isCacheDisabled()) {
                ad = (FullScreenAdBase) AdRegistryHolder.instance.obtain(activity, adData, proxy, FullScreenAdBase.class);
            }
            if (ad == null) {
                // Platform codes other than 3, 8, 10, 12 and 18 reach the default case and leave
                // ad null.
                switch (adData.platform) {
                    case 3:
                        ad = new TtFullScreenVideoAdImpl(activity, adData, proxy);
                        break;
                    case 8:
                        ad = new BaiduFullScreenAdapter(activity, adData, proxy);
                        break;
                    case 10:
                        ad = new KsFullScreenVideoAdapter(activity, adData, proxy);
                        break;
                    case 12:
                        ad = new SigmobInterstitialAdapter(activity, adData, proxy);
                        break;
                    case 18:
                        // With the CSJ mediation SDK present, type 18 runs through it.
                        if (AdDataHelper.hasMediationSdk()) {
                            ad = new GroMoreMediationFullScreenVideoAd(activity, adData, proxy);
                        } else {
                            ad = new GroMoreFullVideoAd(activity, adData, proxy);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Runs even when ad is still null, for example platform 5 with caching disabled.
            fillAdResult(ad, adData, proxy, this.priority);
        }
        return ad;
    }

    @Override
    public void showBestAd(AdCandidate ad) {
        // With no callback the winner is dropped; ad must implement FullScreenVideoAd or the cast
        // throws.
        if (this.callback != null) {
            ((FullScreenVideoCallback) this.callback).onFullScreenVideoLoaded((FullScreenVideoAd) ad);
        }
    }

    @Override
    public int getNoFillErrorCode() {
        // Fixed code returned for the no-fill case.
        return -2008001;
    }

    @Override
    public int getTimeoutErrorCode() {
        // Fixed code returned for the timeout case.
        return -2008002;
    }
}
