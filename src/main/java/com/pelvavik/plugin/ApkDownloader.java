/*
 * Downloads an APK through the system download queue, and on a repeat call installs it, opens the
 * installed app or shows a toast, depending on how far the earlier attempt got. download()
 * enqueues the file, registers a DownloadCompleteReceiver that is given this object, and moves
 * state from NONE to HANDLING. onUrlLoadedWithUri sets READY and starts the install. onUrlFailed
 * sets FAILED, unregisters the receiver and drops this downloader from the shared
 * ApkDownloaderCache. Each step also writes the shared PendingInstallHolder record, and release()
 * undoes the registration and clears references.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public class ApkDownloader implements UrlCallback {
    /**
     * Download states: NONE before any enqueue, HANDLING once enqueued, READY after the file
     * arrived, FAILED after onUrlFailed; download() branches on them.
     */
    private static final int NONE = 0;
    private static final int HANDLING = 1;
    private static final int READY = 2;
    private static final int FAILED = 3;
    public String downloadUrl;
    public final long createdAt;
    public String packageName;
    public String saveDir;
    public String saveName;
    public DownloadCompleteReceiver receiver;
    public WeakReference ref; //弱引用
    /**
     * Stays -1 until the download queue returns an id; a later enqueue overwrites it.
     */
    public long downloadId;
    public int state;
    /**
     * Holds the application context rather than the one passed in, so the downloader does not keep
     * an Activity alive; it stays null for a null argument, and download() then returns at once.
     */
    public Context context;
    public UrlCallback callback;

    public ApkDownloader(Context ctx) {
        this.state = NONE;
        this.downloadId = -1L;
        this.createdAt = System.currentTimeMillis();
        if (ctx != null) {
            this.context = ctx.getApplicationContext();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public void release() {
        try {
            DownloadCompleteReceiver receiver = this.receiver;
            if (receiver != null) {
                try {
                    // The unregistered flag is set before unregistering, so a second release or
                    // onUrlFailed skips the call; if unregisterReceiver throws, the flag is put
                    // back.
                    if (!receiver.unregistered) {
                        receiver.unregistered = true;
                        context.unregisterReceiver(receiver);
                    }
                } catch (Exception e) {
                    receiver.unregistered = false;
                }
            }
            // Cleared even when unregistering failed.
            this.receiver = null;
            this.callback = null;
            this.ref = null;
        } catch (Exception e) {
        }
    }

    public void download(String downloadUrl) {
        try {
            this.downloadUrl = downloadUrl;

            if (context == null || TextUtils.isEmpty(downloadUrl)) {
                return;
            }

            // Once a download has started, a repeat call does not enqueue again, except when a
            // READY file has vanished.
            if (state == HANDLING || state == READY || state == FAILED) {
                if (context != null) {
                    switch (state) {
                        case READY:
                            Uri uri = AdDataHelper.queryDownloadUri(context, downloadId);
                            // READY but the system no longer knows the file: state falls back to
                            // NONE, and the recursive call enqueues a fresh download.
                            if (uri == null) {
                                state = NONE;
                                download(downloadUrl);
                            } else {
                                // Stores this downloader, the time and packageName on the shared
                                // install record before installing.
                                PendingInstall record = PendingInstallHolder.instance;
                                record.callback = this;
                                record.timestamp = SystemClock.elapsedRealtime();
                                record.packageName = packageName;
                                AdDataHelper.installApk(context, uri);
                            }
                            break;
                        case FAILED:
                            // 尝试查询包名，然后打开之
                            String pkg = null;
                            try {
                                // Reads the package name from the downloaded APK file; any error
                                // leaves pkg null, and nothing is opened.
                                Uri downloadedUri = AdHelper.getDownloadedUri(context, downloadId);
                                if (downloadedUri != null && downloadedUri.getPath() != null) {
                                    pkg = AdHelper.getApkPackageName(context, downloadedUri.getPath());
                                }
                            } catch (Exception e) {
                                pkg = null;
                            }

                            try {
                                if (this.context != null && pkg != null) {
                                    PackageManager pm = context.getPackageManager();
                                    Intent appIntent = new Intent(Intent.ACTION_MAIN);
                                    appIntent.setPackage(pkg);

                                    appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    // Opens the app's launcher activity only if one resolves;
                                    // NEW_TASK is needed because the activity is started from the
                                    // application context.
                                    ResolveInfo resolve = pm.resolveActivity(appIntent, 0);

                                    if (resolve != null) {
                                        Intent intent = new Intent();
                                        intent.setClassName(
                                                resolve.activityInfo.packageName, resolve.activityInfo.name);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        context.startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            break;
                        case HANDLING:
                            Toast.makeText(context, "正在下载", Toast.LENGTH_LONG).show();
                            break;
                    }
                }
                return;
            }
            // A non-positive id leaves state at NONE, so a later call tries again.
            downloadId = AdHelper.enqueueDownload(context, downloadUrl, saveDir, saveName);
            if (downloadId > 0L) {
                // The receiver is made and registered only once per downloader; later enqueues
                // just give the existing receiver the new id below.
                if (receiver == null) {
                    receiver = new DownloadCompleteReceiver(downloadId, packageName, this);
                    try {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
                        context.registerReceiver(receiver, filter);
                    } catch (Exception e) {
                    }
                    // The install record is one shared object, so whichever downloader wrote it
                    // last is the one it points to.
                    PendingInstall record = PendingInstallHolder.instance;
                    record.timestamp = SystemClock.elapsedRealtime();
                    record.packageName = packageName;
                    record.callback = this;
                }
                if (receiver != null) {
                    receiver.downloadId = downloadId;
                }
                if (callback != null) {
                    callback.onUrlLoaded(packageName);
                }
                Toast.makeText(context, "开始下载", Toast.LENGTH_LONG).show();
                // State moves to HANDLING only after registration and the callback, so later calls
                // take the state branch above.
                state = HANDLING;
            }
        } catch (Throwable ignore) {
        }
    }

    // UrlCallback
    @Override
    public void onUrlLoaded(String url) {

    }

    /**
     * Marks the file READY so a later download() call installs it again, and records the first
     * argument as the pending package name before installing.
     */
    @Override
    public void onUrlLoadedWithUri(String url, Uri uri) {
        state = READY;
        PendingInstall record = PendingInstallHolder.instance;
        record.callback = this;
        record.timestamp = SystemClock.elapsedRealtime();
        record.packageName = url;
        AdDataHelper.installApk(context, uri);
        if (callback != null) {
            callback.onUrlLoadedWithUri(url, uri);
        }
    }

    @Override
    public void onUrlFailed(String url) {
        // FAILED makes a later download() try to open the installed app instead of downloading
        // again.
        state = FAILED;
        DownloadCompleteReceiver receiver = this.receiver;
        if (receiver != null) {
            try {
                if (!receiver.unregistered) {
                    receiver.unregistered = true;
                    context.unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                receiver.unregistered = false;
            }
        }

        // The callback is notified first, because release() below clears it when the cached entry
        // is this object.
        if (callback != null) {
            callback.onUrlFailed(url);
        }

        // ensureCache runs before the map is read; an empty URL skips the removal.
        ApkDownloaderCache manager = ApkDownloaderCache.getInstance();
        String downloadUrl = this.downloadUrl;
        manager.ensureCache();
        if (!TextUtils.isEmpty(downloadUrl)) {
            ConcurrentHashMap downloaders = manager.cache;
            if (downloaders != null && downloaders.containsKey(downloadUrl)) {
                ApkDownloader downloader = (ApkDownloader) manager.cache.remove(downloadUrl);
                if (downloader != null) {
                    downloader.release();
                }
            }
        }
    }
}
