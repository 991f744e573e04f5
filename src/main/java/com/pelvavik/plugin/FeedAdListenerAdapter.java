/*
 * Relays each feed SDK event to owner.listener, cast to NativeExpressCallback, with 14 as the
 * first onError argument on every error path. onRenderSuccess creates the ExpressViewWrapper and
 * stores it in owner.nativeExpressAd, and the click, close, exposure and render-failure handlers
 * read it from there.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.feed.JADFeedListener;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.ArrayList;

/**
 * Adapts feed SDK callbacks to NativeExpressCallback. Most events need nativeExpressAd, which
 * exists only after a successful render.
 */
public class FeedAdListenerAdapter implements JADFeedListener {
    public final JdFeedAd owner;

    public FeedAdListenerAdapter(JdFeedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // The cast assumes the owner's listener is a NativeExpressCallback; another type would
        // throw ClassCastException.
        CommonListener listener = this.owner.listener;
        if (listener != null && this.owner.nativeExpressAd != null) {
            ((NativeExpressCallback) listener).onAdClicked(this.owner.nativeExpressAd, this.owner.nativeExpressAd.getNativeExpressView());
        }

    }

    @Override
    public void onClose() {
        CommonListener listener = this.owner.listener;
        if (listener != null && this.owner.nativeExpressAd != null) {
            ((NativeExpressCallback) listener).onAdClosed(this.owner.nativeExpressAd);
        }

    }

    @Override
    public void onLoadFailure(int code, String message) {
        CommonListener listener = this.owner.listener;
        // A load failure needs no wrapper, so the SDK's code and message are passed straight on.
        if (listener != null) {
            ((NativeExpressCallback) listener).onError(14, code, message);
        }

    }

    /**
     * No event is sent here; onAdLoaded is sent only after a successful render.
     */
    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onRenderFailure(int code, String message) {
        CommonListener listener = this.owner.listener;
        // With a wrapper, the failure is reported as onRenderFail; before any render it becomes
        // onError with the SDK's code and message.
        if (listener != null && this.owner.nativeExpressAd != null) {
            ((NativeExpressCallback) listener).onRenderFail(this.owner.nativeExpressAd);
        } else if (listener != null) {
            ((NativeExpressCallback) listener).onError(14, code, message);
        }

    }

    @Override
    public void onRenderSuccess(View view) {
        // A null view counts as no ad and is reported as error -1003006001.
        if (view == null) {
            CommonListener listener = this.owner.listener;
            if (listener != null) {
                ((NativeExpressCallback) listener).onError(14, -1003006001, "ads is empty");
            }
        } else {
            // Replaces any earlier wrapper; onAdLoaded then receives it as a one-element list.
            this.owner.nativeExpressAd = new ExpressViewWrapper(this.owner, view);
            if (this.owner.listener != null && this.owner.nativeExpressAd != null) {
                ArrayList<NativeExpressAd> ads = new ArrayList<>();
                ads.add(this.owner.nativeExpressAd);
                ((NativeExpressCallback) this.owner.listener).onAdLoaded(this.owner, ads);
            }
        }

    }

    @Override
    public void onExposure() {
        CommonListener listener = this.owner.listener;
        if (listener != null && this.owner.nativeExpressAd != null) {
            ((NativeExpressCallback) listener).onAdShow(this.owner.nativeExpressAd);
        }

    }
}
