/*
 * Base for interstitial candidates. Subclasses supply loading and showAd. doLoad replays a cached
 * outcome to the listener: onAdLoaded if the ad loaded, an error with code -1 if it failed, and
 * nothing otherwise. show logs the event, stores the showing activity in a WeakHolder, then
 * delegates to showAd. createDefaultListener returns an EmptyInterstitialListener.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;

public abstract class InterstitialAdBase extends AdCandidate implements InterstitialAd {

    public WeakHolder showActivityRef;

    public InterstitialAdBase(Activity activity, AdData adData, InterstitialListener listener) {
        super(activity, adData, listener);
    }

    @Override
    public void doLoad() {
        if(listener!=null){
            if(isLoaded()){
                ((InterstitialListener)listener).onAdLoaded(this);
            }else if(isFailed()){
                ((InterstitialListener)listener).onError(getAdType(), -1, "interstitialAd cached error");
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // Logs the show event first, then records the activity in showActivityRef before the
        // network-specific showAd runs.
        AdUtils.dispatchEvent(4, 1, false, new EventLogger(), new Object[]{getActivity(), adData, 2});
        showActivityRef = new WeakHolder(activity);
        showAd(activity);
    }

    public abstract void showAd(Activity activity);

    @Override
    public CommonListener createDefaultListener() {
        return new EmptyInterstitialListener();
    }
}
