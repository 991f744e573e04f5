/*
 * Wraps one TTNativeExpressAd and becomes its interaction, download and video listener from
 * construction on. Rendering, view access, destruction and interaction type delegate straight to
 * the SDK ad. Interaction, render and video events go to loader.listener, with this wrapper passed
 * as the ad. Download completion and installation go to loader.downloadListener, and other
 * download states are dropped. The wrapper keeps no state of its own beyond the two final
 * references.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Forwards express-ad callbacks to the listeners held by loader. The listener is read on every
 * call, so a later change on loader takes effect at once.
 */
public class ExpressAdWrapper extends NativeExpressVideoAdBase implements TTNativeExpressAd.ExpressAdInteractionListener, TTAppDownloadListener, TTNativeExpressAd.ExpressVideoAdListener {
    public final TTNativeExpressAd nativeAd;
    public final TtExpressVideoAd loader;

    public ExpressAdWrapper(TtExpressVideoAd loader, TTNativeExpressAd nativeAd) {
        this.loader = loader;
        this.nativeAd = nativeAd;
        nativeAd.setExpressInteractionListener(this);
        nativeAd.setDownloadListener(this);
        nativeAd.setVideoAdListener(this);
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(this.nativeAd);
    }

    @Override
    public void destroy() {
        // Destroys only the SDK ad; loader and its listeners are untouched.
        this.nativeAd.destroy();
    }

    public View getNativeExpressView() {
        return this.nativeAd.getExpressAdView();
    }

    @Override
    public void render() {
        this.nativeAd.render();
    }

    /**
     * Every forwarder casts the group listener to ExpressVideoSlotListener. Any other listener type throws
     * ClassCastException here.
     */
    public void onAdClicked(View view, int type) {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onAdClicked(this, view);
        }

    }

    /**
     * The view and type arguments are not forwarded.
     */
    public void onAdShow(View view, int type) {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onAdShow(this);
        }

    }

    /**
     * The SDK's message and error code are dropped, so the listener only learns which wrapper
     * failed.
     */
    public void onRenderFail(View view, String message, int errorCode) {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onRenderFail(this);
        }

    }

    /**
     * Rendered width and height are not forwarded.
     */
    public void onRenderSuccess(View view, float width, float height) {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onRenderSuccess(this);
        }

    }

    public void onVideoAdContinuePlay() {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdContinuePlay(this);
        }

    }

    public void onVideoAdPaused() {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdPaused(this);
        }

    }

    public void onVideoAdStartPlay() {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdStartPlay(this);
        }

    }

    public void onVideoAdComplete() {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdComplete(this);
        }

    }

    /**
     * extCode is passed as text, for example 3 becomes "3", while errorCode goes through
     * unchanged.
     */
    public void onVideoError(int errorCode, int extCode) {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoError(this, errorCode, String.valueOf(extCode));
        }

    }

    /**
     * A retry click reaches the listener as onVideoCached, and only when the version check passes.
     * Any Exception here, including a failed cast, is swallowed, unlike in the unguarded
     * forwarders.
     */
    public void onClickRetry() {
        try {
            if (AdHelper.hasSdkVersionOver261()) {
                CommonListener listener = this.loader.listener;
                if (listener != null) {
                    ((ExpressVideoSlotListener) listener).onVideoCached(this);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same version gate and silent catch as onClickRetry.
     */
    public void onVideoLoad() {
        try {
            if (AdHelper.hasSdkVersionOver261()) {
                CommonListener listener = this.loader.listener;
                if (listener != null) {
                    ((ExpressVideoSlotListener) listener).onVideoLoad(this);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Active, failed, paused and idle download states are ignored, so only finished and installed
     * reach the loader's download listener.
     */
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Reads loader.downloadListener with no cast, so unlike the video callbacks it needs no
        // particular listener type.
        AdDownloadListener listener = this.loader.downloadListener;
        if (listener != null) {
            listener.onDownloadFinished(totalBytes, fileName, appName);
        }

    }

    public void onIdle() {
    }

    public void onInstalled(String fileName, String appName) {
        AdDownloadListener listener = this.loader.downloadListener;
        if (listener != null) {
            listener.onInstalled(fileName, appName);
        }

    }

    /**
     * Progress goes through in the SDK's order, current then total.
     */
    public void onProgressUpdate(long curr, long total) {
        CommonListener listener = this.loader.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoProgressUpdate(this, curr, total);
        }

    }
}
