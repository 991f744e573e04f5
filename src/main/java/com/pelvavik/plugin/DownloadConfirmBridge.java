/*
 * Adapts GDT's download-confirmation callback to the shared confirmDownload helper, wrapping the
 * SDK callback together with the source ad; the scenes value is not forwarded.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public final class DownloadConfirmBridge implements DownloadConfirmListener
{
    public final AbstractNativeAd source;

    public DownloadConfirmBridge(AbstractNativeAd source)
    {
        this.source = source;
    }

    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack)
    {
        AdHelper.confirmDownload(activity, infoUrl, new DownloadConfirmWrapper(callBack, this.source));
    }
}
