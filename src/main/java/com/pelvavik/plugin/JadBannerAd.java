/*
 * Builds a banner on the JAD SDK: loadAd first initialises the SDK, then sizes a slot from the ad
 * data and the screen, and hands load results to an AdCallbackAdapter wrapping this object. The
 * view, banner and weak reference are public fields that the rest of the program fills and reads.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.jd.ad.sdk.banner.JADBanner;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.lang.ref.WeakReference;

public class JadBannerAd extends BannerAdBase {

	public JADBanner banner;
	public View bannerView;
	public WeakReference viewRef;

	public JadBannerAd(Activity activity, AdData data, BannerCallback listener) {
		super(activity, data, listener);
	}

	@Override
	public View getAdView() {
		// A fresh weak reference is taken on every call, so it follows whatever bannerView holds
		// at that moment.
		viewRef = new WeakReference<>(bannerView);
		return bannerView;
	}

	@Override
	public void destroy() {
		super.destroy();
		// banner stays null until loadAd runs, so destroy before loading only runs the base class
		// cleanup.
		if (banner != null) banner.destroy();
	}

	@Override
	public Object getAdObject() {
		return banner;
	}

	@Override
	public void loadAd() {
		AdInitializer.initJad(context, adData.appId);
		// Float division, so a width of 0 gives Infinity or NaN rather than an exception.
		float ratio = 1f * adData.imageHeight / adData.imageWidth;
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Without expressWidth, the full screen width in dp is used: 1080 px at density 3 gives 360.
		float width = adData.expressWidth > 0 ? adData.expressWidth : metrics.widthPixels / metrics.density;
		// With no expressHeight the height follows the image's aspect: width 360 and a 600×300
		// image give 360 × 0.5 = 180.
		float height = adData.expressHeight > 0 ? adData.expressHeight : width * ratio;
		JADSlot slot = new JADSlot.Builder().setSlotID(adData.placementId).setSize(width, height).setCloseButtonHidden(false).build();
		banner = new JADBanner(context, slot);
		banner.loadAd(new AdCallbackAdapter(this));
	}

	@Override
	public int getAdType() {
		// This fixed type code is what the base class and reporting receive for this banner.
		return 19;
	}
}
