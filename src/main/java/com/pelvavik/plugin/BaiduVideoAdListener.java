package com.pelvavik.plugin;

import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.ArrayList;
import java.util.List;

public class BaiduVideoAdListener implements BaiduNativeManager.PortraitVideoAdListener {

    public final BaiduPortraitVideoAd request;

    public BaiduVideoAdListener(BaiduPortraitVideoAd request) {
        this.request = request;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (null == list || list.isEmpty()) {
            if (request.listener != null)
            {
                AdLoadCallback3 l = (AdLoadCallback3)request.listener;
                l.onError(8, -1007001001, "ads is empty");
            }
            return;
        }

        List<NativeExpressVideoAd> dest = new ArrayList<NativeExpressVideoAd>();
        for (NativeResponse response : list) {
            XAdNativeResponse nativeResponse = (XAdNativeResponse) response;
            NativeExpressVideoAd ad = new BaiduFeedVideoAd(request, nativeResponse);
            dest.add(ad);
        }
        AdLoadCallback3 l = (AdLoadCallback3)request.listener;
        l.onAdLoaded(request, dest);
    }



    @Override
    public void onNoAd(int code, String arg1) {
        if (request.listener != null)
        {
            AdLoadCallback3 l = (AdLoadCallback3)request.listener;
            l.onError(8, code, arg1);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        // load video done
        DownloadListener2 listener = request.downloadListener;
        if (listener != null) {
            listener.onDownloadFinished(0, null, null);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        // load video fail
    }

    @Override
    public void onNativeFail(int i, String s)
    {

    }

    @Override
    public void onAdClick()
    {
        if (request.listener != null)
        {
            AdLoadCallback3 l = (AdLoadCallback3)request.listener;
            l.onAdClicked((NativeExpressVideoAd) null, (View) null);
        }
    }

    @Override
    public void onLpClosed() {
    }
}
