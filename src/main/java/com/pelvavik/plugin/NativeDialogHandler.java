package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

/**
 * Tells the host's download dialog callback of an own-exchange native ad when the confirm dialog
 * closes. Both handlers return false.
 */
public class NativeDialogHandler implements DialogHandler {
    public final FusionNativeAd owner;

    public NativeDialogHandler(FusionNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleShow() {
        return false;
    }

    @Override
    public boolean handleDismiss() {
        NativeAd.DownloadDialogCallBack callBack = owner.downloadDialogCallBack;
        if (callBack != null) {
            callBack.onDownloadDialogClose();
        }
        return false;
    }
}
