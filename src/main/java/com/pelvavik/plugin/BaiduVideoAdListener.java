/*
 * Adapts Baidu portrait video callbacks for a BaiduPortraitVideoAd owner. Each loaded response is
 * wrapped as a BaiduFeedVideoAd, and the whole list is passed to the owner's listener. Empty
 * results and no-ad results become errors with platform code 8. Clicks are forwarded with no ad or
 * view, and a finished video download is reported to the owner's download listener. Download
 * failures, native failures and landing-page closes are ignored.
 */
package com.pelvavik.plugin;


import android.view.View;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.ArrayList;
import java.util.List;

public class BaiduVideoAdListener implements BaiduNativeManager.PortraitVideoAdListener {

    public final BaiduPortraitVideoAd owner;

    public BaiduVideoAdListener(BaiduPortraitVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list is reported as error -1007001001 with the message "ads is empty".
        if (null == list || list.isEmpty()) {
            if (owner.listener != null)
            {
                ((ExpressVideoSlotListener) owner.listener).onError(8, -1007001001, "ads is empty");
            }
            return;
        }

        List<NativeExpressVideoAd> dest = new ArrayList<NativeExpressVideoAd>();
        for (NativeResponse response : list) {
            // Every response must be an XAdNativeResponse, or this cast throws ClassCastException.
            XAdNativeResponse nativeResponse = (XAdNativeResponse) response;
            NativeExpressVideoAd ad = new BaiduFeedVideoAd(owner, nativeResponse);
            dest.add(ad);
        }
        ((ExpressVideoSlotListener) owner.listener).onAdLoaded(owner, dest);
    }



    @Override
    public void onNoAd(int code, String message) {
        if (owner.listener != null)
        {
            ((ExpressVideoSlotListener) owner.listener).onError(8, code, message);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        // load video done
        AdDownloadListener listener = owner.downloadListener;
        if (listener != null) {
            // The byte count and names are passed as 0 and null.
            listener.onDownloadFinished(0, null, null);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        // load video fail
    }

    @Override
    public void onNativeFail(int code, String message)
    {

    }

    @Override
    public void onAdClick()
    {
        if (owner.listener != null)
        {
            ((ExpressVideoSlotListener) owner.listener).onAdClicked((NativeExpressVideoAd) null, (View) null);
        }
    }

    @Override
    public void onLpClosed() {
    }
}
