/*
 * Relays CSJ splash callbacks for a TTSplashAdImpl to its listener, cast to SplashCallback. Load
 * and render failures both report the owner's ad type with the SDK error code and message. Success
 * is reported only at render time. The onSplashLoadSuccess overloads do nothing, so a load alone
 * never signals success.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class SplashAdListenerAdapter implements TTAdNative.CSJSplashAdListener {
    public final TTSplashAdImpl owner;

    public SplashAdListenerAdapter(TTSplashAdImpl ad) {
        this.owner = ad;
    }

    @Override
    public void onSplashLoadFail(CSJAdError adError) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            SplashCallback listener2 = (SplashCallback) listener;
            listener2.onError(this.owner.getAdType(), adError.getCode(), adError.getMsg());
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd splashAd) {
        // A null rendered ad is ignored with no callback at all.
        if (splashAd != null) {
            this.owner.splashAd = splashAd;
            // The splash and download listeners are attached before onSplashLoaded fires, so later
            // events from the ad reach the owner.
            this.owner.splashAd.setSplashAdListener(new TtCsjSplashAdListener(this.owner));
            this.owner.splashAd.setDownloadListener(new SplashDownloadListener(this.owner));
            View splashView;
            if (this.owner.splashAd != null) {
                splashView = this.owner.splashAd.getSplashView();
            } else {
                splashView = null;
            }
            // A null splash view keeps whatever view the owner already had.
            if (splashView != null) {
                this.owner.view = splashView;
            }
            CommonListener listener = this.owner.listener;
            if (listener != null) {
                ((SplashCallback) listener).onSplashLoaded(this.owner);
            }
        }
    }

    public void onSplashLoadSuccess() {
    }

    public void onSplashLoadSuccess(CSJSplashAd ad) {
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError adError) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((SplashCallback) listener).onError(this.owner.getAdType(), adError.getCode(), adError.getMsg());
        }
    }
}
