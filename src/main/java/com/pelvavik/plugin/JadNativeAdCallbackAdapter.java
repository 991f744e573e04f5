/*
 * Turns the JD native load callbacks into NativeAdsListener calls on the JdFeedAdLoader, reading
 * the loader's listener when each callback fires. Errors carry the loader's getAdType value rather
 * than a fixed number.
 */
package com.pelvavik.plugin;

import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * JD (old SDK, network 14) feed load: the loaded ad becomes a JadNativeAdImpl of the loader.
 */
public class JadNativeAdCallbackAdapter implements JadNativeAdCallback {
    public final JdFeedAdLoader owner;

    public JadNativeAdCallbackAdapter(JdFeedAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void nativeAdDidLoad(JadNativeAd ad) {
        CommonListener listener = owner.listener;
        // A success callback with a null ad is reported as an error with SDK_NO_AD_MATCH's code
        // and message, and no list is built.
        if (ad == null) {
            if (listener != null) {
                ((NativeAdsListener) listener).onError(owner.getAdType(), AdErrorCode.SDK_NO_AD_MATCH.code,
                        AdErrorCode.SDK_NO_AD_MATCH.message);
            }
            return;
        }
        // A successful load yields a one-element list, although the listener accepts many ads.
        List list = new ArrayList();
        // The wrapper is built before the listener check, so it is created even when no listener
        // is set.
        list.add(new JadNativeAdImpl(owner, ad));
        if (listener != null) {
            ((NativeAdsListener) listener).onNativeAdsLoaded(owner, list);
        }
    }

    @Override
    public void nativeAdDidFail(int code, String message) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onError(owner.getAdType(), code, message);
        }
    }
}
