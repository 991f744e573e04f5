/*
 * Takes the CSJ express banner load result, attaches itself and the dislike and download handlers
 * to the first ad, then starts rendering. The owner counts the banner as loaded only when
 * rendering succeeds and onExposed runs. Load and render failures share one error path into the
 * owner's BannerCallback.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

/**
 * CSJ banner load and interaction events, passed on to the owner's BannerCallback under the
 * owner's ad type (3, or 18 for TTBannerAd).
 */
public class BannerExpressListener implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerExpressAd owner;

    public BannerExpressListener(BannerExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        // With no listener the event is dropped, and a listener that is not a BannerCallback makes
        // the cast throw.
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onError(owner.getAdType(), code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is reported as SDK_NO_AD_MATCH instead of a load.
        if (ads == null || ads.isEmpty()) {
            onError(AdErrorCode.SDK_NO_AD_MATCH.code, AdErrorCode.SDK_NO_AD_MATCH.message);
            return;
        }
        // Only the first ad is used; it counts as loaded once rendered.
        owner.expressAd = ads.get(0);
        // The listeners are set before render(), so the render result and later show and click
        // events come back here.
        owner.expressAd.setExpressInteractionListener(this);
        owner.expressAd.setDislikeCallback(owner.getActivity(), new TtBannerDislikeCallback(owner));
        owner.expressAd.setDownloadListener(new DownloadListenerAdapter(owner));
        owner.expressAd.render();
    }

    @Override
    public void onAdClicked(View view, int type) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdClick(view);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The render failure's message and code are swapped into onError's order.
        onError(code, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        owner.onExposed();
    }
}
