/*
 * Connects a download task's lifecycle to a status-bar notification and to the EventDispatcher
 * callbacks for one AdInfo2. taskStart seeds the notification from stored breakpoint data.
 * onInfoReady caches the total size and dispatches a first percent. onProgress refreshes the
 * notification and the percent callbacks at most once per 500 ms. onTaskEnd closes the
 * notification and dispatches completion or cancellation. The percent in onProgress depends on
 * totalBytes having been set earlier by onInfoReady.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public class DownloadProgressListener extends BlockDownloadListener {

    public long totalBytes;
    public AdInfo2 appInfo;
    public EventDispatcher callbacks;
    public DownloadNotifier notifier;
    /**
     * Starting at 0 lets the first onProgress call pass the throttle.
     */
    public long lastUpdateTime = 0;

    public DownloadProgressListener(Context context, AdInfo2 appInfo,
        EventDispatcher callbacks) {
        this.appInfo = appInfo;
        this.callbacks = callbacks;
        notifier = new DownloadNotifier(context, appInfo);
    }

    /**
     * Connection and per-block events are ignored; progress is tracked only through onProgress and
     * the whole-task events.
     */
    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map requestHeaders) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map responseHeaders) {
    }

    @Override
    public void taskStart(DownloadTask task) {
        if (notifier != null) {
            BreakpointInfo record = DownloadUtils.getFileInfo(task);
            long current = 0;
            long total = 0;
            // Without a stored record, the notification is seeded with 0 of 0 bytes.
            if (record != null) {
                current = record.getCompletedLength();
                total = record.getTotalLength();
            }
            notifier.updateProgress(task.id, current, total);
        }
    }

    @Override
    public void onInfoReady(DownloadTask task, BreakpointInfo info, boolean retry, TaskProgressModel cache) {
        // totalBytes is cached here for the percent math in onProgress. 250 of 1000 bytes
        // gives 25.
        totalBytes = info.getTotalLength();
        long currentOffset = info.getCompletedLength();
        int percent = (int) (1.0f * currentOffset / totalBytes * 100);

        if (notifier != null) {
            notifier.updateProgress(task.id, currentOffset, totalBytes);
        }

        callbacks.dispatchEvent(this.appInfo, task, totalBytes, percent);

    }

    @Override
    public void onProgress(DownloadTask task, long currentOffset, DownloadSpeedCounter context) {
        long now = System.currentTimeMillis();
        // After an update at 1000 ms, a call at 1300 ms returns early and skips both the
        // notification and the percent callbacks. A call at 1600 ms goes through.
        if (now - this.lastUpdateTime < 500) {
            return;
        }
        lastUpdateTime = now;
        if (notifier != null) {
            int id = task.id;
            // The RemoteViews are only touched when notifier.info allows it; the percent callbacks
            // below run either way.
            if (notifier.info.isAllowed()) {
                // The total in the size text comes from notifier.totalBytes, not from this
                // listener's totalBytes.
                String progressDesc = notifier.formatSize(currentOffset) + "/" + notifier.formatSize(notifier.totalBytes);
                // currentOffset is the amount downloaded so far, both for the bar and the size
                // text.
                notifier.remoteViews.setProgressBar(AdUtils.getResourceId("pb_percent"), (int) notifier.totalBytes, (int) currentOffset, false);
                notifier.remoteViews.setTextViewText(AdUtils.getResourceId("tv_progress_desc"), progressDesc);
                notifier.remoteViews.setTextViewText(AdUtils.getResourceId("tv_download_status"), "\u4e0b\u8f7d\u4e2d");
                notifier.remoteViews.setTextViewText(AdUtils.getResourceId("tv_status"), "\u6682\u505c");
                // Posting under task.id replaces the earlier notification for the same task.
                notifier.notificationManager.notify(id, notifier.notification);
            }
        }
        // Float division keeps the fraction: 300 of 1200 bytes gives 0.25 * 100 = 25, where long
        // division would give 0.
        int percent = (int) (1.0f * currentOffset / totalBytes * 100);
        // Callbacks are keyed by the package, as everywhere else in EventDispatcher.listeners.
        String key = AdHelper.toApkFileName(this.appInfo.summary);
        if (callbacks.listeners.containsKey(key)) {
            // Every callback registered under the key gets the same percent, in list order.
            for (AppDownloadStatusCallback progressCallback : (List<AppDownloadStatusCallback>) callbacks.listeners.get(key)) {
                progressCallback.onPercent(percent);
            }
        }
    }

    @Override
    public void onBlockEnd(DownloadTask task, int blockIndex, ByteRange contentRange, DownloadSpeedCounter context) {
    }

    @Override
    public void onBlockProgress(DownloadTask task, int blockIndex, long currentBlockOffset, DownloadSpeedCounter context) {
    }

    @Override
    public void onTaskEnd(DownloadTask task, DownloadEndCause status, Exception realCause, DownloadSpeedCounter context) {
        // Either outcome closes the notification. Only completion registers the path against the
        // ad URL and posts InstallDownloadTask on the main thread 1.5 s later.
        if (status == DownloadEndCause.COMPLETED) {
            if (notifier != null) {
                notifier.onStatusChanged(task);
            }
            callbacks.dispatchClick(this.appInfo, task);
            String path = task.getFilePath();
            FinishedDownloadRegistry.INSTANCE.register(path, this.appInfo.url);
            new Handler(Looper.getMainLooper()).postDelayed(new InstallDownloadTask(this, task), 1500);
        } else {
            if (notifier != null) {
                notifier.onStatusChanged(task);
            }
            callbacks.dispatchCancel(this.appInfo, task);
        }
    }
}
