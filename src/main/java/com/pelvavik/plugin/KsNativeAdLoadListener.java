/*
 * Turns the SDK's native-ad load result into NativeAdsListener calls on the loader's listener. A
 * non-empty list is wrapped, ad by ad, in KsNativeAdImpl objects tied to the loader. An empty or
 * null list, or a load error, becomes onError with scene code 10.
 */
package com.pelvavik.plugin;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdLoadListener implements KsLoadManager.NativeAdListener {

    public final KsNativeAdLoader loader;

    public KsNativeAdLoadListener(KsNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        if (loader.listener != null) {
            ((NativeAdsListener) loader.listener).onError(10, code, message);
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && list.size() > 0) {
            List ret = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                KsNativeAd ad = list.get(i);
                // Null entries are skipped, so a list holding only nulls still reports success,
                // with an empty result list.
                if (ad != null) {
                    ret.add(new KsNativeAdImpl(loader, ad));
                }
            }
            if (loader.listener != null) {
                ((NativeAdsListener) loader.listener).onNativeAdsLoaded(loader, ret);
            }
        } else {
            if (loader.listener != null) {
                ((NativeAdsListener) loader.listener).onError(10,
                        AdErrorCode.SDK_NO_AD_MATCH.code, AdErrorCode.SDK_NO_AD_MATCH.message);
            }
        }
    }
}
