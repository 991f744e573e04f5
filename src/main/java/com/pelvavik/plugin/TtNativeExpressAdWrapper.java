/*
 * Wraps one CSJ native express ad for a TtExpressAdLoader. The constructor registers this object
 * as the ad's interaction listener, adds a download listener tied to the loader and, when that
 * succeeds, a dislike callback. View, render, interaction type and destroy are delegated to the
 * SDK ad. Each render or interaction event reads the loader's listener at call time and passes on
 * this wrapper as the ad.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * One CSJ native express ad of a TtExpressAdLoader: its events go to the loader's
 * NativeExpressCallback.
 */
public class TtNativeExpressAdWrapper extends AbstractExpressAd implements TTNativeExpressAd.ExpressAdInteractionListener, AdRequestProvider {
    public final TtExpressAdLoader owner;
    public final TTNativeExpressAd expressAd;

    public TtNativeExpressAdWrapper(TtExpressAdLoader owner, TTNativeExpressAd expressAd) {
        this.owner = owner;
        this.expressAd = expressAd;
        // Set in the constructor, so the callbacks are in place before any render() through this
        // wrapper.
        expressAd.setExpressInteractionListener(this);
        expressAd.setDownloadListener(new DownloadListenerAdapter(owner));
        // Without an Activity or with a failing SDK call, the ad has no dislike callback.
        try {
            expressAd.setDislikeCallback(owner.getActivity(), new DislikeCallback(this));
        } catch (Throwable ignore) {
        }
    }

    @Override
    public View getNativeExpressView() {
        return expressAd.getExpressAdView();
    }

    @Override
    public void render() {
        expressAd.render();
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(expressAd);
    }

    @Override
    public void destroy() {
        expressAd.destroy();
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The clicked view is passed on, and the type argument is dropped.
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdClicked(this, view);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdShow(this);
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The failure message and code are not forwarded, so the listener only learns which
        // wrapper failed.
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onRenderFail(this);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The rendered width and height are dropped.
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onRenderSuccess(this);
        }
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return owner.adData;
    }
}
