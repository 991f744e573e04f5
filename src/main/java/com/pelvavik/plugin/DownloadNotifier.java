/*
 * Shows and updates a custom download-progress notification for one ad download. The constructor
 * builds a RemoteViews layout, two broadcast PendingIntents for the body and the status button, a
 * low-importance channel on Android 8.0 and up, and the Notification itself. updateProgress and
 * onStatusChanged later rewrite texts and the progress bar inside that same RemoteViews, and
 * showNotification posts the stored Notification under the task's id. Both update methods do
 * nothing unless info.isAllowed() returns true.
 */
package com.pelvavik.plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.notice.FusionNotificationCompat;

import java.util.Locale;
import java.util.UUID;

public class DownloadNotifier {

    public Context context;
    public RemoteViews remoteViews;
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Last total given to updateProgress; onStatusChanged reuses it to draw a full bar, and it
     * stays 0 if no progress was reported.
     */
    public long totalBytes;
    public AdInfo2 info;

    public DownloadNotifier(Context context, AdInfo2 info) {
        // When downloads are disabled, the constructor returns at once, leaving info, context,
        // remoteViews, notificationManager and notification all null.
        if (AppDownloadManager.getInstance().isDisabled()) {
            return;
        }
        // info must be set before createPendingIntent runs below, since each intent carries info
        // as its bean extra.
        this.info = info;
        this.context = context;
        // 自定义通知栏view
        int remote_view_id = AdUtils.getLayoutId("adx_notify_download");
        int btn_id = AdUtils.getResourceId("tv_status");
        // view_type 2 marks the status-button click and 1 the notification body click; both use
        // the same broadcast action and are told apart by this extra.
        PendingIntent btnPendingIntent = createPendingIntent(context, 2);//用户点击暂停按钮事件
        PendingIntent contentPendingIntent = createPendingIntent(context, 1);
        remoteViews = new RemoteViews(this.context.getPackageName(), remote_view_id);
        remoteViews.setOnClickPendingIntent(btn_id, btnPendingIntent);

        notificationManager = getNotificationManager();
        int smallIcon = getAppIcon(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) //适配8.0
        {
            // This id must match the one given to the builder below, or on Android 8.0 and up the
            // notification has no channel to appear in.
            String channelId = "FileDownload";
            NotificationChannel receiverChannel = new NotificationChannel(channelId, "ad", NotificationManager.IMPORTANCE_LOW);
            receiverChannel.enableLights(true);
            receiverChannel.setLightColor(Color.RED);
            receiverChannel.enableVibration(true);
            notificationManager.createNotificationChannel(receiverChannel);
        }

        FusionNotificationCompat.Builder builder;
        builder = new FusionNotificationCompat.Builder(context, "FileDownload");
        builder.setFullScreenIntent(contentPendingIntent, true);
        builder.setContentIntent(contentPendingIntent);
        builder.setCustomContentView(remoteViews);
        builder.setCustomHeadsUpContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews);
        builder.setSmallIcon(smallIcon);// 设置状态栏里面的图标（小图标）
        builder.setWhen(System.currentTimeMillis()); // 放个时间戳
        builder.setGroup("ad");
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setOngoing(false);
        builder.setAutoCancel(false);

        if (FusionAdSDK.getSdkVersion() >= 29258) {
            builder.setDecoratedCustomViewStyleStyle();
        }
        notification = builder.build();
    }

    public final PendingIntent createPendingIntent(Context context, int view_type) {
        Intent intent = new Intent("notification_download_click");
        intent.putExtra("bean", info);
        intent.putExtra("view_type", view_type);
        // A random request code keeps each PendingIntent distinct, so the two intents made in the
        // constructor, which share an action, do not replace each other's extras.
        int request_code = UUID.randomUUID().hashCode();
        AdHelper.checkNotNull(info.summary);
        // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used there; older
        // versions use FLAG_UPDATE_CURRENT.
        return Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(this.context, request_code, intent, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void onStatusChanged(DownloadTask task) {
        if (!info.isAllowed()) {
            return;
        }
        // The task id doubles as the notification id, so each call replaces that task's earlier
        // notification instead of adding one.
        int notifyId = task.id;

        boolean isComplete = DownloadUtils.getDownloadStatus(task) == TaskState.COMPLETED;
        // 下载完成后，需要显示的数据
        String desc_str = "";
        // Only completion fills the bar: max and progress both equal totalBytes, so 2,500,000
        // shows 2.5 MB/2.5 MB.
        if (isComplete) {
            desc_str = formatSize(totalBytes) + "/" + formatSize(totalBytes);
            remoteViews.setProgressBar(AdUtils.getResourceId("pb_percent"), (int) totalBytes, (int) totalBytes, false);
            remoteViews.setTextViewText(AdUtils.getResourceId("tv_progress_desc"), desc_str);
        }

        String download_status = isComplete ? "处理中"
                : "下载中";
        remoteViews.setTextViewText(AdUtils.getResourceId("tv_download_status"), download_status);

        String button_text = isComplete ? "立即安装"
                : "继续下载";
        remoteViews.setTextViewText(AdUtils.getResourceId("tv_status"), button_text);
        showNotification(notifyId);
    }

    /**
     * Uses decimal units: exp is the integer part of log base 1000, so 1,500,000 gives exp 2,
     * prefix M and 1.5 MB, while 999 stays 999 B; inputs of 1000 or more give exp 1 to 6, all
     * within the prefix string.
     */
    public final String formatSize(long byte_count) {
        String result = null;
        if (byte_count < 1000) {
            result = byte_count + " B";
        } else {
            final int unit = 1000;
            int exp = (int) (Math.log(byte_count) / Math.log(unit));
            String pre = "" + "kMGTPE".charAt(exp - 1);
            double data_count = byte_count / Math.pow(unit, exp);
            result = String.format(Locale.ENGLISH, "%.1f %sB", data_count, pre);
        }
        return result;
    }

    public void updateProgress(int notifyId, long current, long total) {
        if (!info.isAllowed()) {
            return;
        }
        totalBytes = total;
        String desc_str = formatSize(current) + "/" + formatSize(total);
        String download_status = "正在下载";
        String title = info.title;
        remoteViews.setTextViewText(AdUtils.getResourceId("tv_title"), title);
        remoteViews.setProgressBar(AdUtils.getResourceId("pb_percent"), (int) total, (int) current, false);
        remoteViews.setTextViewText(AdUtils.getResourceId("tv_progress_desc"), desc_str);
        remoteViews.setTextViewText(AdUtils.getResourceId("tv_download_status"), download_status);
        remoteViews.setTextViewText(AdUtils.getResourceId("tv_status"), "暂停");
        // A fresh loader fetches the image at info.url on the shared cached executor, and its
        // target gets notifyId; this method itself never calls showNotification.
        BitmapLoader iconLoader = new BitmapLoader(context);
        iconLoader.path = info.url;
        iconLoader.bitmapCallback = new NotificationIconTarget(this, notifyId);
        iconLoader.imageListener = new NotificationIconListener(this);
        ImageLoadTask imageLoadTask = new ImageLoadTask(iconLoader);
        CachedExecutorHolder.getExecutor().execute(imageLoadTask);
    }


    public final void showNotification(int notifyId) {
        notificationManager.notify(notifyId, notification);
    }

    public NotificationManager getNotificationManager() {
        return notificationManager == null ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : notificationManager;
    }

    public final int getAppIcon(Context context) {
        int icon = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            icon = packageInfo.applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return icon;
    }
}
