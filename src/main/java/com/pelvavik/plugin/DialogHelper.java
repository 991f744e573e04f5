/*
 * Shows confirmation dialogs for an own ad, one before jumping to more details and one before a
 * download. Both show methods get the host Activity through getActivity and wrap the caller's
 * listener in one DialogCallbackAdapter shared by the dialog's buttons and dismiss handler. They
 * notify the optional DialogHandler just before showing and return whether a dialog appeared.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class DialogHelper {
    public WeakReference activityRef;
    public DialogHandler callback;
    public OwnAdData adConfig;

    public DialogHelper(OwnAdData data) {
        this.adConfig = data;
    }

    /**
     * Reuses the weakly held Activity, else looks one up from the view, and caches any result for
     * later calls. Returns null when neither source yields one.
     */
    public Activity getActivity(View view) {
        Activity result = null;
        if (activityRef != null) {
            result = (Activity) activityRef.get();
        }
        if (result == null) {
            result = AdUtils.findActivity(view);
        }
        if (result != null) {
            this.activityRef = new WeakReference(result);
        }
        return result;
    }

    public boolean showJumpDialog(View view, DialogActionCallback listener) {
        boolean success = false;
        Activity activity = getActivity(view);
        if (activity != null) {
            String title = this.adConfig.iconUrl;
            // The prompt names iconUrl when it is non-empty, and otherwise uses a generic text.
            String message = !TextUtils.isEmpty(title) ? "点击跳转\"" + title + "\"了解更多" : "点击跳转了解更多";
            DialogCallbackAdapter delegate = new DialogCallbackAdapter(this, listener);
            Dialog dialog = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", new DialogConfirmListener(delegate)).setNegativeButton("取消", new DialogCancelListener(delegate)).setOnDismissListener(new DismissCallbackListener(delegate)).create();
            // A finishing Activity gets no dialog and the method returns false.
            if (dialog != null && !activity.isFinishing()) {
                if (this.callback != null) {
                    this.callback.handleShow();
                }
                dialog.show();
                success = true;
            }
        }
        return success;
    }

    public boolean showDownloadDialog(View view, DialogActionCallback listener) {
        int styleRes;
        boolean success = false;
        Activity activity = getActivity(view);
        if (activity != null) {
            OwnAdData adInfo = this.adConfig;
            DialogCallbackAdapter delegate = new DialogCallbackAdapter(this, listener);
            Dialog dialog = null;
            // The ad's fields are copied under other names, for example iconUrl becomes appName
            // and adId becomes versionName.
            DownloadAppInfo appInfo = new DownloadAppInfo();
            appInfo.extraJson = adInfo.extraJson;
            appInfo.authorName = adInfo.sourceName;
            appInfo.extraJsonRaw = adInfo.extraJsonRaw;
            appInfo.appName = adInfo.iconUrl;
            appInfo.versionName = adInfo.adId;
            appInfo.permissionsUrl = adInfo.coverUrl;
            appInfo.iconUrl = adInfo.sourceIcon;
            appInfo.privacyUrl = adInfo.sourceUrl;
            // Any exception while building leaves dialog null, so the method returns false instead
            // of throwing.
            try {
                // The style is found by name at runtime; getIdentifier returns 0 when the package
                // has no such style.
                styleRes = activity.getResources().getIdentifier("adx_downloader_translucent_dialog", "style", activity.getPackageName());
                DownloadDialogBuilder builder = new DownloadDialogBuilder(activity, styleRes);
                builder.callback = delegate;
                builder.secondaryCallback = null;
                dialog = builder.build(appInfo);
            } catch (Exception e) {
            }
            if (dialog != null && !activity.isFinishing()) {
                if (this.callback != null) {
                    this.callback.handleShow();
                }
                dialog.show();
                success = true;
            }
        }
        return success;
    }
}
