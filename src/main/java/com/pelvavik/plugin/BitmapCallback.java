/*
 * Callback that receives a Bitmap once it has been loaded.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
