/*
 * Pairs one GM native ad with the loader slot that produced it. The constructor makes this object
 * the ad's listener and sets a dislike callback with the slot's activity, so the ad passed in must
 * be non-null. After that, GM render, show and click events arrive here. Priority and the request
 * entry come from the slot, while getEcpm reads the ad's show ECPM.
 */
package com.pelvavik.plugin;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Express ad wrapping a GM native ad. It forwards that ad's events to the slot's listener, cast to
 * NativeExpressCallback.
 */
public class GromNativeExpressAd extends AbstractExpressAd implements GMNativeExpressAdListener, AdRequestProvider {
    public WeakHolder viewHolder;
    public final GroMoreNativeExpressAdLoader slot;
    public final GMNativeAd gmAd;

    public GromNativeExpressAd(GroMoreNativeExpressAdLoader gmSlot, GMNativeAd gMNativeAd) {
        this.slot = gmSlot;
        this.gmAd = gMNativeAd;
        this.gmAd.setNativeAdListener(this);
        setupDislikeCallback();
    }

    public void destroy() {
        if (this.gmAd != null) {
            this.gmAd.destroy();
        }
    }

    @Override
    public double getEcpm() {
        // The pre-ECPM string is trimmed and parsed, so " 35.5 " gives 35.5. A missing or blank
        // value falls back to getSafePrice, and a non-numeric one throws NumberFormatException to
        // the caller.
        if (!(this.gmAd == null || this.gmAd.getShowEcpm() == null)) {
            String preEcpm = this.gmAd.getShowEcpm().getPreEcpm();
            if (!(preEcpm == null || TextUtils.isEmpty(preEcpm.trim()))) {
                return Double.parseDouble(preEcpm.trim());
            }
        }
        return getSafePrice();
    }

    @Override
    public int getPriority() {
        return this.slot.priority;
    }

    public final void setupDislikeCallback() {
        // Any failure while setting the dislike callback is swallowed, so construction still
        // completes.
        try {
            if (this.gmAd != null) {
                this.gmAd.setDislikeCallback(this.slot.getActivity(), new DislikeCallbackAdapter(this));
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public View getNativeExpressView() {
        View adView = this.gmAd.getExpressView();
        // The holder is filled only on the first call; later calls return the ad's current view
        // but keep the first one recorded.
        if (this.viewHolder == null) {
            this.viewHolder = new WeakHolder();
            this.viewHolder.set(adView);
        }
        return adView;
    }

    public void render() {
        this.gmAd.render();
    }

    public void onAdClick() {
        CommonListener listener = this.slot.listener;
        if (listener != null) {
            NativeExpressCallback expressListener = (NativeExpressCallback) listener;
            WeakHolder holder = this.viewHolder;
            // The clicked view is the one stored weakly by getNativeExpressView; it is null if
            // that method never ran or the view was collected.
            View adContainer = holder != null ? (View) holder.get() : null;
            expressListener.onAdClicked(this, adContainer);
        }
    }

    public void onAdShow() {
        if (this.slot.listener != null) {
            ((NativeExpressCallback) this.slot.listener).onAdShow(this);
        }
    }

    /**
     * The failure view, message and code are dropped; the listener only learns which ad failed.
     */
    public void onRenderFail(View view, String message, int code) {
        if (this.slot.listener != null) {
            ((NativeExpressCallback) this.slot.listener).onRenderFail(this);
        }
    }

    /**
     * The rendered width and height are not forwarded.
     */
    public void onRenderSuccess(float width, float height) {
        if (this.slot.listener != null) {
            ((NativeExpressCallback) this.slot.listener).onRenderSuccess(this);
        }
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return slot.adData;
    }
}
