package com.pelvavik.plugin;

import android.graphics.Bitmap;

/**
 * Receives the loaded splash image and lays it out over its blurred copy.
 */
public class BannerHolder implements BitmapCallback {
    public final AdImageContainer renderer;

    public BannerHolder(AdImageContainer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // BlurredImageTask adds views, so it runs on the main thread.
        AdUtils.getMainHandler().post(new BlurredImageTask(this, bitmap));
    }
}
