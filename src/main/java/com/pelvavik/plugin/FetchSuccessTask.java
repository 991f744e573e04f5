/*
 * Runnable that builds the download confirm dialog from the fetched app info and wires its buttons
 * to the callback. Cancel and confirm are forwarded, while close does nothing. Both the activity
 * and the callback come through references held in owner.listener, so the dialog is only built if
 * both are still there.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Shows the download confirm dialog for the fetched app info; its buttons answer the callback.
 */
public class FetchSuccessTask implements Runnable {
    public final AdFetchTask owner;
    public final DownloadAppInfo appInfo;

    public FetchSuccessTask(AdFetchTask owner, DownloadAppInfo appInfo) {
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        Activity activity = owner.listener.activity.get();
        final DownloadConfirmCallBack callBack = owner.listener.callbackRef.get();
        // A gone or finishing activity, or a collected callback, skips the dialog and leaves the
        // callback unanswered.
        if (activity == null || callBack == null || activity.isFinishing()) {
            return;
        }
        // The style is looked up by name in the host app's resources; when it is absent,
        // getIdentifier gives 0.
        int style = activity.getResources().getIdentifier("adx_downloader_translucent_dialog", "style", activity.getPackageName());
        DownloadDialogBuilder builder = new DownloadDialogBuilder(activity, style);
        builder.callback = new DialogActionListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }

            @Override
            public void onConfirm() {
                callBack.onConfirm();
            }
        };
        builder.build(appInfo).show();
    }
}
