package com.pelvavik.plugin;

import android.graphics.Bitmap;

/**
 * Receives the loaded splash image and lays it out over its blurred copy.
 */
public class SplashImageCallback implements BitmapCallback {
    public final SplashImageRenderer renderer;

    public SplashImageCallback(SplashImageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // BlurredImageTask adds views, so it runs on the main thread.
        AdUtils.getMainHandler().post(new BlurredImageTask(this, bitmap));
    }
}
