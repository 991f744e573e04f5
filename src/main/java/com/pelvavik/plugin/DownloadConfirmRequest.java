package com.pelvavik.plugin;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

import java.lang.ref.WeakReference;

/**
 * The activity that asked for a download confirm and the callback that gets the answer.
 */
public class DownloadConfirmRequest {
    public final WeakReference<Activity> activity;
    public final WeakReference<DownloadConfirmCallBack> callbackRef;

    public DownloadConfirmRequest(Activity activity, DownloadConfirmCallBack callBack) {
        this.activity = new WeakReference<>(activity);
        this.callbackRef = new WeakReference<>(callBack);
    }
}
