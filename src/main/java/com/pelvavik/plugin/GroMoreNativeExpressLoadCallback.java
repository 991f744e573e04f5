package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each loaded mediation ad and hands the batch to the owner's listener.
 */
public class GroMoreNativeExpressLoadCallback implements GMNativeAdLoadCallback {

    public final GroMoreNativeExpressAdLoader owner;

    public GroMoreNativeExpressLoadCallback(GroMoreNativeExpressAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
        if (owner.listener != null) {
            List list = new ArrayList();
            for (GMNativeAd ad : ads) {
                // Null entries are dropped. The list is still delivered if it ends up empty.
                if (ad != null) {
                    list.add(new GromNativeExpressAd(owner, ad));
                }
            }

            if (owner.listener != null) {
                ((NativeExpressCallback) owner.listener).onAdLoaded(owner, list);
            }
        }
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        // Failures are reported under product type 18 with the mediation error's own code and
        // message.
        if (owner.listener != null) {
            ((NativeExpressCallback) owner.listener).onError(18, adError.code, adError.message);
        }
    }
}
