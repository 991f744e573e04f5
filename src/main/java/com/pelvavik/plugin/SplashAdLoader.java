/*
 * Splash-ad loader on top of ListAdBase. createLoader makes a SplashAdPicker for each type, wired
 * back to this loader through a Splash2LoaderCallback. handleResult delivers loaded ads to the
 * SplashAd2Listener.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;

public class SplashAdLoader extends ListAdBase {

    public SplashAdLoader(Context context, SplashAd2Listener listener) {
        super(context, listener);
    }

    @Override
    public AdPickerBase createLoader(Context context, int type) {
        return new SplashAdPicker(context, new Splash2LoaderCallback(this, type), type);
    }

    @Override
    public void handleResult(Object result) {
        // A result that is not a SplashAd throws ClassCastException here.
        SplashAd splashAd = (SplashAd) result;
        CommonListener adListener = this.listener;
        // Only ads that also implement ShowableSplashAd are delivered, wrapped in
        // SplashAd2Wrapper; a null ad, another type or a missing listener is dropped silently.
        if (adListener != null && splashAd != null && (splashAd instanceof ShowableSplashAd)) {
            ((SplashAd2Listener) adListener).onSplashAdLoad(new SplashAd2Wrapper(this, (ShowableSplashAd) splashAd));
        }
    }
}
