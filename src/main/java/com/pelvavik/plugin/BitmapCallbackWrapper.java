/*
 * Forwards each loaded bitmap unchanged to the BitmapCallback given at construction.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;

public class BitmapCallbackWrapper implements BitmapCallback {
    public final BitmapCallback delegate;

    public BitmapCallbackWrapper(SplashImageRenderer target, final BitmapCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        delegate.onBitmapLoaded(bitmap);
    }

}
