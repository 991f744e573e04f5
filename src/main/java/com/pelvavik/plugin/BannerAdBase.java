/*
 * Base for banner ads. It clamps the configured refresh interval and reports the banner to its
 * BannerCallback through onAdLoad, either on first exposure or when a cached loaded state is
 * replayed.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAd;

public abstract class BannerAdBase extends AdCandidate implements BannerAd {
    public int refreshInterval = 0;
    public boolean exposed = false;

    public BannerAdBase(Activity activity, AdData adData, BannerCallback bannerListener) {
        super(activity, adData, bannerListener);
        int interval = this.adData.getRefreshInterval();
        // A non-positive interval leaves refresh at 0. Other values are clamped to 30..120: for
        // example, 10 becomes 30, 200 becomes 120 and 60 stays 60.
        if (interval > 0) {
            if (interval < 30) {
                refreshInterval = 30;
            } else if (interval > 120) {
                refreshInterval = 120;
            } else {
                refreshInterval = interval;
            }
        }
    }

    public abstract View getAdView();

    public void onExposed() {
        // The exposed flag lets onExposed call onAdLoad only on its first call for each instance.
        if (!exposed) {
            exposed = true;
            if (listener != null) {
                ((BannerCallback) listener).onAdLoad(this);
            }
        }
    }

    @Override
    public CommonListener createDefaultListener() {
        return new EmptyBannerListener();
    }

    @Override
    public void doLoad() {
        if (listener != null) {
            // Replays a cached outcome: loaded sends onAdLoad and failed sends an error with code
            // -1. In any other state nothing is reported.
            if (isLoaded()) {
                ((BannerCallback) listener).onAdLoad(this);
            } else if (isFailed()) {
                ((BannerCallback) listener).onError(getAdType(), -1, "banner cached error");
            }
        }
    }
}
