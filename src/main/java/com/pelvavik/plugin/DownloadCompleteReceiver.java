/*
 * Handles download-complete broadcasts, but only for the download id given at construction. For
 * that download it resolves the file's URI and replaces the stored package name with the one read
 * from the APK. It then passes the package name and a URI to the callback. From API 24 the file
 * path is first turned into a content URI under this app's ".AdxFileProvider" authority. Any
 * throwable during handling is caught and dropped.
 */
package com.pelvavik.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.content.FusionFileProvider;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * Starts false and is neither read nor changed in this class.
     */
    public boolean unregistered = false;
    public String packageName;
    public long downloadId;
    public UrlCallback downloadCallback;

    public DownloadCompleteReceiver(long downloadId, String packageName, UrlCallback downloadCallback) {
        this.packageName = packageName;
        this.downloadId = downloadId;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                if (action != null && context != null && "android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                    Context appContext = context.getApplicationContext();
                    // A missing extra yields -1, so broadcasts for other downloads, or with no id,
                    // fail the match and are ignored.
                    long id = intent.getLongExtra("extra_download_id", -1L);
                    if (this.downloadId == id) {
                        Uri uri = AdHelper.getDownloadedUri(appContext, id);
                        // If no URI is found, packageName keeps its constructor value and the
                        // callback is skipped below.
                        if (uri != null && uri.getPath() != null) {
                            String apkPackage = AdHelper.getApkPackageName(appContext, uri.getPath());
                            // packageName is replaced by the one parsed from the APK when that is
                            // non-empty, or whenever packageName was null.
                            if (this.packageName == null || !TextUtils.isEmpty(apkPackage)) {
                                this.packageName = apkPackage;
                            }
                        }

                        if (this.downloadCallback != null) {
                            if (Build.VERSION.SDK_INT >= 24 && uri != null && uri.getPath() != null) {
                                File file = new File(uri.getPath());
                                // The authority is built from the running app's package, e.g.
                                // com.example.app gives com.example.app.AdxFileProvider, so the
                                // manifest must declare a provider with that authority.
                                uri = FusionFileProvider.getUriForFile(context,
                                        context.getPackageName() + ".AdxFileProvider", file);
                            }

                            if (uri != null) {
                                this.downloadCallback.onUrlLoadedWithUri(this.packageName, uri);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }

    }
}
