package com.pelvavik.plugin;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final AdHolder2 adView;

    public AdClickListener(AdHolder2 adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        if (adView.clickEnabled || adView.playCompleted) {
            AdLoaderSession info = this.adView.loaderSession;
            if (info != null) {
                View originalView = this.adView.contentView;
                LegacyAdController adLoader = info.adLoader;
                if (adLoader != null) {
                    adLoader.onAdClick(originalView, info.adInfo);
                }
            }
        }
    }
}
