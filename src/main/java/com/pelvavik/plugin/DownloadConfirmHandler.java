/*
 * Forwards the ad SDK's download confirmation prompt to AdHelper.confirmDownload, passing the
 * activity and message and wrapping the SDK callback.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public final class DownloadConfirmHandler implements DownloadConfirmListener {

    @Override
    public void onDownloadConfirm(Activity activity, int type, String message, DownloadConfirmCallBack downloadConfirmCallBack) {
        // The type argument is not passed on, so every confirmation is handled the same way.
        AdHelper.confirmDownload(activity, message, new DownloadConfirmWrapper(downloadConfirmCallBack));
    }
}
