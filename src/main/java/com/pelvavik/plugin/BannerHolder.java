package com.pelvavik.plugin;

import android.graphics.Bitmap;

/**
 * Receives the loaded splash image and lays it out over its blurred copy.
 */
public class BannerHolder implements BitmapCallback {
    public final AdImageContainer banner;

    public BannerHolder(AdImageContainer banner) {
        this.banner = banner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // BlurredImageTask adds views, so it runs on the main thread.
        AdUtils.getMainHandler().post(new BlurredImageTask(this, bitmap));
    }
}
