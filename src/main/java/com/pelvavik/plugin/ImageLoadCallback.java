/*
 * Finishes an image load. The downloaded file is decoded into the request's bitmap, and a
 * BitmapDisplayTask for that request is posted to the main handler to show it. Exceptions anywhere
 * in this path are swallowed.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

public class ImageLoadCallback implements LoadCallback {

    public final Context context;
    public final ImageLoadTask holder;

    public ImageLoadCallback(ImageLoadTask holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onProgressUpdate(long current, long total) {
    }

    @Override
    public void onResult(Object result) {
        File file = (File) result;
        try {
            // A null result skips decoding but still posts the display task, which then shows
            // whatever bitmap the request already holds.
            if (file != null) {
                // With a view reference, BitmapLoader decodes for that target view. Without one,
                // the file is decoded at full size, and a decode exception leaves bitmap null.
                if (holder.request.imageViewRef != null) {
                    holder.request.bitmap = BitmapLoader.decodeForView(file.getAbsolutePath(),
                            (ImageView) holder.request.imageViewRef.get());
                } else {
                    String absolutePath = file.getAbsolutePath();
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeFile(absolutePath);
                    } catch (Exception ignored) {
                    }
                    holder.request.bitmap = bitmap;
                }
            }
            // Both branches post to the main handler, so display always runs later on the main
            // thread, even when this is already the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                AdUtils.getMainHandler().post(new BitmapDisplayTask(holder.request));
            } else {
                AdUtils.getMainHandler().post(new BitmapDisplayTask(holder.request));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onComplete() {
        // onComplete posts its own display task for the same request, separately from onResult.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AdUtils.getMainHandler().post(new BitmapDisplayTask(holder.request));
        } else {
            AdUtils.getMainHandler().post(new BitmapDisplayTask(holder.request));
        }
    }
}
