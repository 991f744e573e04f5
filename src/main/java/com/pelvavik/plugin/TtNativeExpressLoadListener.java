/*
 * Turns the CSJ SDK's native express load result into calls on the loader's listener. A failure or
 * an empty result goes to onError with the loader's ad type, and each non-null ad is wrapped and
 * the wrappers are delivered together through onAdLoaded.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * CSJ native express load: each express ad of the list becomes an TtNativeExpressAdWrapper of the loader.
 */
public class TtNativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final TtExpressAdLoader owner;

    public TtNativeExpressLoadListener(TtExpressAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onError(owner.getAdType(), code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            // Routing through onError puts the no-fill case on the same listener check and ad-type
            // path as SDK errors.
            onError(AdErrorCode.SDK_NO_AD_MATCH.code, AdErrorCode.SDK_NO_AD_MATCH.message);
            return;
        }
        List list = new ArrayList();
        for (TTNativeExpressAd ad : ads) {
            // Null entries are dropped, so a list holding only nulls still reaches onAdLoaded, as
            // an empty list.
            if (ad != null) {
                list.add(new TtNativeExpressAdWrapper(owner, ad));
            }
        }
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdLoaded(owner, list);
        }
    }
}
