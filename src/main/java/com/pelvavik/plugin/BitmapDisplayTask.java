/*
 * Runnable that delivers a BitmapLoader's result. It sets the bitmap into the weakly referenced
 * ImageView if that view still exists, then reports success to imageListener, then passes the
 * bitmap to bitmapCallback. Any exception is swallowed.
 */
package com.pelvavik.plugin;

import android.widget.ImageView;

public final class BitmapDisplayTask implements Runnable {
    public final BitmapLoader loader;

    public BitmapDisplayTask(BitmapLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            boolean hasBitmap = this.loader.bitmap != null;
            // A cleared reference or a missing bitmap skips the view update, but the listeners
            // still run.
            if (hasBitmap && this.loader.imageViewRef != null && this.loader.imageViewRef.get() != null) {
                ((ImageView) this.loader.imageViewRef.get()).setImageBitmap(this.loader.bitmap);
            }
            if (this.loader.imageListener != null) {
                // The listener hears failures too, while bitmapCallback only ever receives a
                // non-null bitmap.
                this.loader.imageListener.onResult(hasBitmap);
            }
            if (hasBitmap && this.loader.bitmapCallback != null) {
                this.loader.bitmapCallback.onBitmapLoaded(this.loader.bitmap);
            }
        } catch (Exception e) {
        }
    }
}
