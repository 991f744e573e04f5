package com.pelvavik.plugin;

import android.view.View;

/**
 * Click listener of an own native ad's download controller (LegacyAdController). A click that
 * comes through the download or jump dialog (with its view) is passed to the loader's listener;
 * a plain click on the ad has no view here, as ClickHandler already tells the listener.
 */
public class DownloadListenerAdapter2 implements ViewClickListener {
    public final NativeAdImpl2 ad;
    public final OwnNativeAdRequest loader;

    public DownloadListenerAdapter2(NativeAdImpl2 ad, OwnNativeAdRequest loader) {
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
