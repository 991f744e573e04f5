package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.ref.WeakReference;

public class JadBannerAdapter extends BannerAdBase {
    public JadBanner banner;
    public View adView;
    public WeakReference<View> viewRef;

    public JadBannerAdapter(Activity activity, AdData adData, BannerCallback bannerCallback) {
        super(activity, adData, bannerCallback);
    }

    @Override
    public View getAdView() {
        // A weak reference is refreshed each time the view is handed out.
        this.viewRef = new WeakReference<>(this.adView);
        return this.adView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.banner != null) {
            this.banner.destroy();
        }
    }

    @Override
    public Object getAdObject() {
        return this.adView;
    }

    @Override
    public void loadAd() {
        AdInitializer.initJdOld(this.context, this.adData.appId);
        // Ratio of imageHeight to imageWidth. For example, 600 wide and 150 high give 0.25. If the
        // width is 0, the division yields Infinity or NaN, not an exception.
        float ratio = this.adData.imageHeight * 1.0f / this.adData.imageWidth;
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Width is expressWidth when positive, otherwise the screen width in dp: 1080 px at density
        // 3 gives 360.
        float width = this.adData.expressWidth > 0.0f ? this.adData.expressWidth : displayMetrics.widthPixels / displayMetrics.density;
        // Height is expressHeight when positive, otherwise ratio times width: 0.25 × 360 = 90.
        float height = this.adData.expressHeight > 0.0f ? this.adData.expressHeight : ratio * width;
        this.banner = new JadBanner(this.context, new JadPlacementParams.Builder().setPlacementId(this.adData.placementId).setSize(width, height).setCloseHide(false).build(), new JadBannerCallback(this));
        this.banner.loadAd();
    }

    @Override
    public int getAdType() {
        return 14;
    }
}
