/*
 * Asks the shared media cache manager to load the request's path, with a callback bound to this
 * task and a chosen context; any exception raised here is swallowed.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoadTask implements Runnable {

    public BitmapLoader request;

    public ImageLoadTask(BitmapLoader request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            ImageView view = request.imageViewRef != null ? (ImageView) request.imageViewRef.get() : null;
            // Uses the referenced image view's context, or the request's appContext when there is
            // no reference or it yields no view.
            Context context = view != null ? view.getContext() : request.appContext;
            String url = request.path;
            MediaCacheHolder.manager.loadResource(2, url, new ImageLoadCallback(this, context));
        } catch (Exception ignore) {
        }
    }
}
