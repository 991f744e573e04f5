package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.feed.JADFeedListener;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.ArrayList;

/**
 * Adapts feed SDK callbacks to NativeExpressAdListener2. Most events need nativeExpressAd, which
 * exists only after a successful render.
 */
public class FeedAdListenerAdapter implements JADFeedListener {
    public final FeedAd2 session;

    public FeedAdListenerAdapter(FeedAd2 feedAd) {
        this.session = feedAd;
    }

    @Override
    public void onClick() {
        CommonListener listener = this.session.listener;
        if (listener != null && this.session.nativeExpressAd != null) {
            ((NativeExpressAdListener2) listener).onAdClicked(this.session.nativeExpressAd, this.session.nativeExpressAd.getNativeExpressView());
        }

    }

    @Override
    public void onClose() {
        CommonListener listener = this.session.listener;
        if (listener != null && this.session.nativeExpressAd != null) {
            ((NativeExpressAdListener2) listener).onAdClosed(this.session.nativeExpressAd);
        }

    }

    @Override
    public void onLoadFailure(int code, String message) {
        // Load failure is reported with type 14 and the SDK's code and message. onLoadSuccess does
        // nothing, because the ad is delivered on render.
        CommonListener listener = this.session.listener;
        if (listener != null) {
            ((NativeExpressAdListener2) listener).onError(14, code, message);
        }

    }

    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onRenderFailure(int code, String message) {
        CommonListener listener = this.session.listener;
        if (listener != null && this.session.nativeExpressAd != null) {
            ((NativeExpressAdListener2) listener).onRenderFail(this.session.nativeExpressAd);
        } else if (listener != null) {
            ((NativeExpressAdListener2) listener).onError(14, code, message);
        }

    }

    @Override
    public void onRenderSuccess(View view) {
        // A null render view is reported as error -1003006001 with the message "ads is empty".
        if (view == null) {
            CommonListener listener = this.session.listener;
            if (listener != null) {
                ((NativeExpressAdListener2) listener).onError(14, -1003006001, "ads is empty");
            }
        } else {
            // Each successful render replaces the previous wrapper, and onAdLoaded receives a
            // one-element list.
            this.session.nativeExpressAd = new ExpressViewWrapper(this.session, view);
            if (this.session.listener != null && this.session.nativeExpressAd != null) {
                ArrayList<NativeExpressAd> ads = new ArrayList<>();
                ads.add(this.session.nativeExpressAd);
                ((NativeExpressAdListener2) this.session.listener).onAdLoaded(this.session, ads);
            }
        }

    }

    @Override
    public void onExposure() {
        CommonListener listener = this.session.listener;
        if (listener != null && this.session.nativeExpressAd != null) {
            ((NativeExpressAdListener2) listener).onAdShow(this.session.nativeExpressAd);
        }

    }
}
