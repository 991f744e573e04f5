/*
 * Turns TT feed load results into express ads for a GroMoreMediationExpressAdLoader. Each non-null
 * TTFeedAd is wrapped in a TtExpressAdImpl, and the list goes to the owner's
 * NativeExpressCallback. Failures are reported with type 18.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

public class TtFeedLoadListener implements TTAdNative.FeedAdListener {
    public final GroMoreMediationExpressAdLoader owner;

    public TtFeedLoadListener(GroMoreMediationExpressAdLoader loader) {
        owner = loader;
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // A null or empty list is reported as error -1003003001 rather than as an empty success.
        if (ads == null || ads.isEmpty()) {
            if (owner.listener != null) {
                ((NativeExpressCallback) owner.listener).onError(18, -1003003001, "ads is empty");
            }
            return;
        }

        final List resultList = new ArrayList<>();
        for (TTFeedAd ad : ads) {
            if (ad != null) {
                resultList.add(new TtExpressAdImpl(owner, ad));
            }
        }
        // If every element was null, the empty list is still reported as loaded.
        if (owner.listener != null) {
            ((NativeExpressCallback) owner.listener).onAdLoaded(owner, resultList);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (owner.listener != null) {
            ((NativeExpressCallback) owner.listener).onError(18, code, message);
        }
    }
}
