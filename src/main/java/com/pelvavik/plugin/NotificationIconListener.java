package com.pelvavik.plugin;

/**
 * When the download icon cannot be loaded, the notification shows the app's own icon instead.
 */
public class NotificationIconListener implements RenderResultCallback {
    public final DownloadNotifier notifier;

    public NotificationIconListener(DownloadNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onResult(boolean success) {
        if (!success && notifier.remoteViews != null) {
            notifier.remoteViews.setImageViewResource(AdUtils.getResourceId("iv_icon"), notifier.getAppIcon(notifier.context));
        }
    }
}
