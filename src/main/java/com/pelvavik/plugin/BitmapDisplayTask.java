package com.pelvavik.plugin;

import android.widget.ImageView;

/**
 * Delivers a finished load: the image is set only if a bitmap exists and the view is still
 * reachable.
 */
public final class BitmapDisplayTask implements Runnable {
    public final BitmapLoader request;

    public BitmapDisplayTask(BitmapLoader bitmapLoader) {
        this.request = bitmapLoader;
    }

    @Override
    public void run() {
        try {
            boolean hasBitmap = this.request.bitmap != null;
            if (hasBitmap && this.request.imageViewRef != null && this.request.imageViewRef.get() != null) {
                ((ImageView) this.request.imageViewRef.get()).setImageBitmap(this.request.bitmap);
            }
            if (this.request.imageListener != null) {
                // The listener hears failures too, while bitmapCallback only ever receives a
                // non-null bitmap.
                this.request.imageListener.onResult(hasBitmap);
            }
            if (hasBitmap && this.request.bitmapCallback != null) {
                this.request.bitmapCallback.onBitmapLoaded(this.request.bitmap);
            }
        } catch (Exception e) {
        }
    }
}
