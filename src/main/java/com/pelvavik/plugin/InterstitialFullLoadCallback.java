/*
 * Passes the SDK's load result for a full-screen interstitial to the listener stored on the owning
 * GroMoreFullInterstitialAd, which is read at each callback and not captured once.
 */
package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Forwards load results to loader.listener, cast to InterstitialListener. A listener of any other
 * type throws ClassCastException.
 */
public class InterstitialFullLoadCallback implements GMInterstitialFullAdLoadCallback {

	public final GroMoreFullInterstitialAd loader;

	public InterstitialFullLoadCallback(GroMoreFullInterstitialAd loader) {
		this.loader = loader;
	}

	@Override
	public void onInterstitialFullAdLoad() {
		CommonListener listener = loader.listener;
		if (listener != null) {
			((InterstitialListener) listener).onAdLoaded(loader);
		}
	}

	/**
	 * The cached event is ignored, so the listener hears only of load and failure.
	 */
	@Override
	public void onInterstitialFullCached() {

	}

	@Override
	public void onInterstitialFullLoadFail(@NonNull AdError adError) {
		CommonListener listener = loader.listener;
		if (listener != null) {
			((InterstitialListener) listener).onError(18, adError.code, adError.message);
		}
	}
}
