/*
 * Forwards GroMore banner load results to the owning banner's listener, cast to BannerCallback;
 * nothing is sent while that listener is null.
 */
package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class BannerLoadCallbackAdapter implements GMBannerAdLoadCallback {
    public final BannerAdAdapter ad;

    public BannerLoadCallbackAdapter(BannerAdAdapter ad) {
        this.ad = ad;
    }

    /**
     * Failure is reported with ad type 18 plus the SDK error's code and message; success hands
     * back the owning adapter itself.
     */
    public void onAdFailedToLoad(@NonNull AdError error) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((BannerCallback) listener).onError(18, error.code, error.message);
        }
    }

    public void onAdLoaded() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdLoad(ad);
        }
    }
}
