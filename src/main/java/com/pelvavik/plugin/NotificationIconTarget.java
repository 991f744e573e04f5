package com.pelvavik.plugin;

import android.graphics.Bitmap;

public class NotificationIconTarget implements BitmapCallback {
    public final DownloadNotifier imageView;
    public final int notificationId;

    public NotificationIconTarget(DownloadNotifier imageV, int notificationId) {
        this.imageView = imageV;
        this.notificationId = notificationId;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        imageView.remoteViews.setImageViewBitmap(AdUtils.getResourceId("iv_icon"), bitmap);
        imageView.notificationManager.notify(notificationId, imageView.notification);
    }
}
