/*
 * Turns a Klevin native load result into KlevinNativeAd wrappers and forwards them, or an error,
 * to the owner's NativeAdsListener, skipping delivery when that listener is null.
 */
package com.pelvavik.plugin;

import com.tencent.klevin.ads.ad.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class KlevinNativeLoadListener implements NativeAd.NativeAdLoadListener {
    public final KlevinNativeAdLoader owner;

    public KlevinNativeLoadListener(KlevinNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Object data) {
        // The raw result is cast unchecked; null entries are dropped, so the delivered list can be
        // shorter than the SDK's list, or even empty.
        List<NativeAd> adList = (List<NativeAd>) data;
        // A null or empty list is reported as error 17 with code -1003005001 and the message "ads
        // is empty".
        if (adList != null && !adList.isEmpty()) {
            ArrayList result = new ArrayList<>();
            for (NativeAd ad : adList) {
                if (ad != null) {
                    result.add(new KlevinNativeAd(owner, ad));
                }
            }
            if (owner.listener != null) {
                ((NativeAdsListener) owner.listener).onNativeAdsLoaded(owner, result);
            }
        } else if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onError(17, -1003005001, "ads is empty");
        }
    }

    @Override
    public void onAdLoadError(int code, String message) {
        // SDK load errors keep their own code and message under the same value 17.
        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onError(17, code, message);
        }
    }
}
