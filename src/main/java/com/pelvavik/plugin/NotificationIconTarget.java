/*
 * Receives a loaded icon, puts it into the notifier's remote views, and re-posts the notification
 * under the same id so the existing notification is updated.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;

public class NotificationIconTarget implements BitmapCallback {
    public final DownloadNotifier notifier;
    public final int notificationId;

    public NotificationIconTarget(DownloadNotifier notifier, int notificationId) {
        this.notifier = notifier;
        this.notificationId = notificationId;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The image view's resource id is looked up by name at runtime.
        notifier.remoteViews.setImageViewBitmap(AdUtils.getResourceId("iv_icon"), bitmap);
        notifier.notificationManager.notify(notificationId, notifier.notification);
    }
}
