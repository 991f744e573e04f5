/*
 * A Runnable that passes a cancel to the confirm callback held by its owner's listener, and does
 * nothing when that listener or callback is null.
 */
package com.pelvavik.plugin;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadCancelTask implements Runnable {
    public final AdFetchTask owner;

    public DownloadCancelTask(AdFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.listener != null) {
            DownloadConfirmCallBack callBack = this.owner.listener.callbackRef.get();
            if (callBack != null) {
                callBack.onCancel();
            }
        }
    }
}
