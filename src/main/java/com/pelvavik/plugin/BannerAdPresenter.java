package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads the own-server banner ad of a BannerAdImpl and relays its events to the banner's
 * BannerCallback. The activity is held only weakly.
 */
public class BannerAdPresenter implements OwnNativeAdListener {
    public final OwnNativeAdRequest loader;
    public final BannerAdRef holder;
    public final WeakReference activityRef;
    public NativeAdData nativeAd;
    // The ad's width and height, used by BannerAdImpl as the container's aspect ratio.
    public int adWidth;
    public int adHeight;
    // Logo id passed to AdLogoLoader.addLogo.
    public int logoType;

    public BannerAdPresenter(Activity activity, AdData adData, AdDownloadListener downloadListener, BannerAdRef holder) {
        this.activityRef = new WeakReference<>(activity);
        this.holder = holder;
        this.loader = new OwnNativeAdRequest(activity.getApplicationContext(), adData, this);
    }

    // Null once the activity has been collected.
    public Activity getActivity() {
        return (Activity) activityRef.get();
    }

    public final BannerCallback getCallback() {
        return (BannerCallback) holder.bannerAd.listener;
    }

    @Override
    public void onNativeAdLoad(List list) {
        // Expects at least one ad (as OwnSplashPresenter does); only the first is shown.
        nativeAd = (NativeAdData) list.get(0);
        adWidth = nativeAd.getWidth();
        adHeight = nativeAd.getHeight();
        logoType = ((OwnNativeAd) nativeAd).getLogoType();
        holder.bannerAd.bannerAdapter = this;
        BannerCallback callback = getCallback();
        if (callback != null) {
            callback.onAdLoad(holder.bannerAd);
        }
    }

    @Override
    public void onError(int code, String message) {
        BannerCallback callback = getCallback();
        if (callback != null) {
            callback.onError(1, code, message);
        }
    }

    @Override
    public void onAdShow(NativeAdData data) {
        BannerCallback callback = getCallback();
        if (callback != null) {
            callback.onAdShow();
        }
    }

    @Override
    public void onAdClicked(NativeAdData data, View view) {
        BannerCallback callback = getCallback();
        if (callback != null) {
            callback.onAdClick(view);
        }
    }
}
