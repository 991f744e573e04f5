/*
 * Kuaishou full-screen video wrapper. loadAd hands appId, appKey and a
 * KsFullScreenVideoInitCallback carrying the placement id and priority to initKsSdk, and the SDK
 * ad, once assigned, is held in fullScreenAd. showAd builds a play config from landscape and
 * muted, and isValid defers to the SDK ad once one is held.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * Kuaishou stand-alone full-screen video. The load runs once the SDK's init calls back.
 */
public class KsFullScreenVideoAdapter extends FullScreenAdBase {
    /**
     * Sound stays off and the ad plays in portrait unless the SDK version check lets adData
     * override both.
     */
    public boolean muted = true;
    public KsFullScreenVideoAd fullScreenAd;
    public boolean landscape = false;

    public KsFullScreenVideoAdapter(Activity activity, AdData adData, FullScreenVideoCallback listener) {
        super(activity, adData, listener);
        // As in the interstitial flavour, muting and orientation follow adData only on newer SDKs.
        if (AdHelper.isSdkVersionAtLeast2913()) {
            muted = adData.videoMuted;
            // Orientation value 2 selects landscape; any other value keeps portrait.
            landscape = adData.orientation == 2;
        }
    }

    @Override
    public boolean isValid() {
        // Before an SDK ad is held, validity falls back to the base class's rule.
        return fullScreenAd != null ? fullScreenAd.isAdEnable() : super.isValid();
    }

    @Override
    public Object getAdObject() {
        return fullScreenAd;
    }

    @Override
    public void loadAd() {
        AdInitializer.initKsSdk(context, adData.appId, adData.appKey, new KsFullScreenVideoInitCallback(this, adData.placementId, adData.priority));
    }

    @Override
    public void showAd(Activity activity) {
        if (fullScreenAd != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(landscape)
                    .videoSoundEnable(!muted)
                    .build();
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }

    @Override
    public int getAdType() {
        return 10;
    }
}
