/*
 * Builds an AlertDialog titled with the app name, whose message puts the version and the author on
 * separate lines. The positive button, the negative button and the dismissal all go to the same
 * callback field through three listener adapters.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

/**
 * Builds the download confirm dialog in the given style (0 for the activity's own theme).
 */
public class DownloadDialogBuilder {
    public final Activity activity;
    public final int styleRes;
    public DialogActionListener callback;
    public DialogActionListener secondaryCallback;

    public DownloadDialogBuilder(Activity activity, int styleRes) {
        this.activity = activity;
        this.styleRes = styleRes;
    }

    public Dialog build(DownloadAppInfo appInfo) {
        StringBuilder message = new StringBuilder();
        // Version and author give two lines; either one alone gives one line, and neither gives an
        // empty message.
        if (!TextUtils.isEmpty(appInfo.versionName)) {
            message.append(appInfo.versionName);
        }
        if (!TextUtils.isEmpty(appInfo.authorName)) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(appInfo.authorName);
        }
        AlertDialog.Builder builder = styleRes != 0 ? new AlertDialog.Builder(activity, styleRes) : new AlertDialog.Builder(activity);
        // callback is read here, so it must be set before build is called; a later assignment does
        // not reach this dialog.
        return builder.setTitle(appInfo.appName)
                .setMessage(message)
                .setPositiveButton("立即下载", new DialogConfirmListener(callback))
                .setNegativeButton("取消", new DialogCancelListener(callback))
                .setOnDismissListener(new DismissCallbackListener(callback))
                .create();
    }
}
