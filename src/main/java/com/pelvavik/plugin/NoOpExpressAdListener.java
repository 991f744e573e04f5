/*
 * Implements NativeExpressCallback with empty bodies, so passing it as a listener discards load,
 * render, show, click, close and error events.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.List;

public class NoOpExpressAdListener implements NativeExpressCallback {
    @Override
    public void onError(int adType, int code, String message) {

    }

    @Override
    public void onAdLoaded(NativeExpressAdBase ad, List list) {

    }

    @Override
    public void onRenderFail(NativeExpressAd ad) {

    }

    @Override
    public void onRenderSuccess(NativeExpressAd ad) {

    }

    @Override
    public void onAdShow(NativeExpressAd ad) {

    }

    @Override
    public void onAdClicked(NativeExpressAd ad, View view) {

    }

    @Override
    public void onAdClosed(NativeExpressAd ad) {

    }
}
