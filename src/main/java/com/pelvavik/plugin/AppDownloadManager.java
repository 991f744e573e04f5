package com.pelvavik.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import com.pelvavik.fusionsdk.FusionAdSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app-download front of the newer path (host SDK 29248 and later): starts, pauses and
 * resumes APK downloads through the engine and installs finished ones.
 */
public class AppDownloadManager {
    public final EventDispatcher registry = new EventDispatcher();
    public OwnAdEventTracker eventTracker;
    // Tasks by id, so pause and resume reach the object the engine runs.
    public final Map<Integer, DownloadTask> tasks = new HashMap<>();
    // Download info by URL, for the notification and the install.
    public final Map<String, AdInfo2> infos = new HashMap<>();
    public volatile boolean initialized;
    public DownloadTask pendingTask;

    public static AppDownloadManager getInstance() {
        return AppDownloadManagerHolder.instance;
    }

    // Without the application context nothing can be downloaded.
    public boolean isDisabled() {
        return AppContext.context == null;
    }

    // Below host SDK 29248 installs are tracked through the legacy downloader's callback.
    public boolean isCallbackMode() {
        return FusionAdSDK.getSdkVersion() < 29248;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Registers the receiver of the notification clicks, once.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        IntentFilter filter = new IntentFilter("notification_download_click");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                onNotificationClick(intent);
            }
        };
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Throwable ignored) {
        }
        initialized = true;
    }

    /**
     * view_type 2 is the status button: pause a running download, install a finished one,
     * resume any other. view_type 1 is the body: install a finished one.
     */
    public void onNotificationClick(Intent intent) {
        AdInfo2 info = (AdInfo2) intent.getSerializableExtra("bean");
        if (info == null) {
            return;
        }
        int viewType = intent.getIntExtra("view_type", 0);
        TaskState state = DownloadUtils.getDownloadStatus(toDownloadTask(info));
        if (state == TaskState.COMPLETED) {
            installDownload(info.imageUrl);
        } else if (viewType == 2) {
            if (state == TaskState.RUNNING) {
                pause(info);
            } else {
                resume(info);
            }
        }
    }

    /**
     * Downloads the app of info (imageUrl = download URL, summary = package); a finished file is
     * installed, a running one is left alone.
     */
    public void startDownload(AdInfo2 info) {
        Context context = AppContext.context;
        if (isDisabled() || info == null || info.imageUrl == null) {
            return;
        }
        init(context);
        DownloadTask task = toDownloadTask(info);
        TaskState state = DownloadUtils.getDownloadStatus(task);
        if (state == TaskState.RUNNING) {
            return;
        }
        if (state == TaskState.COMPLETED) {
            installDownload(task.url);
            return;
        }
        task.enqueue(new DownloadProgressListener(context, info, registry));
    }

    public void pause(AdInfo2 info) {
        if (isDisabled() || info == null || info.imageUrl == null) {
            return;
        }
        toDownloadTask(info).cancel();
    }

    public void resume(AdInfo2 info) {
        startDownload(info);
    }

    /**
     * Drops the engine's record and the task of download id, so the next start downloads afresh.
     */
    public void evict(int id) {
        synchronized (tasks) {
            tasks.remove(Integer.valueOf(id));
        }
        DownloadEngine.getInstance().store.removeInfo(id);
    }

    public DownloadTask toDownloadTask(AdInfo2 info) {
        synchronized (infos) {
            infos.put(info.imageUrl, info);
        }
        return findTask(AdHelper.toApkFileName(info.summary), info.imageUrl);
    }

    /**
     * The task that downloads url into the file named key in the download folder; the same
     * object each time.
     */
    public DownloadTask findTask(String key, String url) {
        Context context = AppContext.context;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        DownloadTask task = new DownloadTask(url, Uri.fromFile(new File(dir, key)), 0, 4096, 16384,
                65536, 2000, true, 64, null, null, false, false, null, null, null);
        synchronized (tasks) {
            DownloadTask known = tasks.get(Integer.valueOf(task.id));
            if (known != null) {
                return known;
            }
            tasks.put(Integer.valueOf(task.id), task);
        }
        return task;
    }

    /**
     * Installs the finished download of url and records it, so the install can be seen when
     * the user comes back.
     */
    public void installDownload(String url) {
        Context context = AppContext.context;
        AdInfo2 info;
        synchronized (infos) {
            info = infos.get(url);
        }
        if (context == null || info == null) {
            return;
        }
        File file = toDownloadTask(info).getFile();
        if (file == null || !file.exists()) {
            return;
        }
        PendingInstall pending = PendingInstallHolder.instance;
        pending.timestamp = SystemClock.elapsedRealtime();
        pending.packageName = info.summary;
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? com.pelvavik.fusionsdk.content.FusionFileProvider.getUriForFile(context,
                        context.getPackageName() + ".AdxFileProvider", file)
                : Uri.fromFile(file);
        AdDataHelper.installApk(context, uri);
    }
}
