/*
 * Wraps a download-confirm callback. On confirm or cancel it first forwards to the delegate. It
 * then tells the native ad's dialog callback that the download dialog closed, unless skipDialog is
 * set. That flag is read from AppContext at construction.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class  DownloadConfirmWrapper implements DownloadConfirmCallBack {

    public final DownloadConfirmCallBack delegate;

    public NativeAd.DownloadDialogCallBack dialogCallback;

    /**
     * Only the two-argument constructor sets this and dialogCallback; with the one-argument
     * constructor dialogCallback stays null and no close event is sent.
     */
    public boolean skipDialog = false;

    @Override
    public void onCancel() {
        DownloadConfirmCallBack delegate = this.delegate;
        if (delegate != null) {
            delegate.onCancel();
        }
        NativeAd.DownloadDialogCallBack callback = this.dialogCallback;
        if (callback != null && !this.skipDialog) {
            callback.onDownloadDialogClose();
        }
    }

    @Override
    public void onConfirm() {
        DownloadConfirmCallBack delegate = this.delegate;
        if (delegate != null) {
            delegate.onConfirm();
        }
        NativeAd.DownloadDialogCallBack callback = this.dialogCallback;
        if (callback != null && !this.skipDialog) {
            callback.onDownloadDialogClose();
        }
    }

    public DownloadConfirmWrapper(DownloadConfirmCallBack delegate) {
        this.delegate = delegate;
    }

    public DownloadConfirmWrapper(DownloadConfirmCallBack delegate, AbstractNativeAd nativeAd) {
        this.delegate = delegate;
        this.skipDialog = AppContext.shouldSkipDialogClose();
        // A null nativeAd leaves dialogCallback null, so only the delegate is notified.
        if (nativeAd != null) {
            this.dialogCallback = nativeAd.getDownloadDialogCallBack();
        }
    }
}
