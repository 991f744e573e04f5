package com.pelvavik.plugin;

import android.view.View;

/**
 * Click listener of an own native ad's download controller (OwnAdClickController). A click that
 * comes through the download or jump dialog (with its view) is passed to the loader's listener;
 * a plain click on the ad has no view here, as ClickHandler already tells the listener.
 */
public class NativeAdViewClickListener implements ViewClickListener {
    public final OwnNativeAd ad;
    public final OwnNativeAdRequest loader;

    public NativeAdViewClickListener(OwnNativeAd ad, OwnNativeAdRequest loader) {
        this.ad = ad;
        this.loader = loader;
    }

    @Override
    public void onViewClicked(View view, boolean isClick) {
        OwnNativeAdListener listener = loader.listener;
        if (view != null && listener != null) {
            listener.onAdClicked(ad, view);
        }
    }
}
