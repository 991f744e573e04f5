/*
 * Relays native ad load results for a GMUnifiedNativeAdImpl to its listener, cast to
 * NativeAdsListener. Failures pass the AdError code and message on, with 18 as the first argument.
 */
package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoadListener implements GMNativeAdLoadCallback {
    public final GMUnifiedNativeAdImpl owner;

    public NativeAdLoadListener(GMUnifiedNativeAdImpl ad) {
        this.owner = ad;
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
        // With no listener the loaded ads are neither wrapped nor kept.
        if (this.owner.listener != null) {
            List<NativeAd> data = new ArrayList<>();
            for (GMNativeAd ad : ads) {
                if (ad != null) {
                    // Null entries are skipped, so the list passed on can be shorter than the
                    // input, or empty.
                    data.add(new MediationNativeAd(this.owner, ad));
                }
            }
            ((NativeAdsListener) this.owner.listener).onNativeAdsLoaded(this.owner, data);
        }
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onError(18, adError.code, adError.message);
        }
    }
}
