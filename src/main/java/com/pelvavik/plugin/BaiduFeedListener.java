/*
 * Turns feed SDK load callbacks into NativeExpressCallback calls on the holder's listener,
 * wrapping each returned NativeResponse in a BaiduNativeAd bound to the holder and its context.
 * Each event first reads holder.listener and does nothing when it is null, and each cast assumes
 * that listener is a NativeExpressCallback. Every error is reported with source code 8.
 */
package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaiduFeedListener implements BaiduNativeManager.FeedAdListener {
    public final BaiduFeedAd holder;

    public BaiduFeedListener(BaiduFeedAd holder) {
        this.holder = holder;
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onNativeFail(int code, String err) {
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((NativeExpressCallback)listener).onError(8, code, err);
        }
    }

    @Override
    public void onNativeLoad(List list) {
        // A null or empty list is reported as an error with the fixed empty-ads code, not as a
        // successful load of zero ads.
        if (list != null && !list.isEmpty()) {
            CommonListener listener = holder.listener;
            if (listener != null) {
                List results = new ArrayList();
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    NativeResponse response = (NativeResponse)iterator.next();
                    // No null check on the entries, so every element of the list becomes one
                    // wrapped ad, in the same order.
                    results.add(new BaiduNativeAd(holder, holder.context, response));
                }

                ((NativeExpressCallback)holder.listener).onAdLoaded(holder, results);
            }
        } else {
            CommonListener listener = holder.listener;
            if (listener != null) {
                ((NativeExpressCallback)listener).onError(8, -1003003001, "ads is empty");
            }
        }

    }

    @Override
    public void onNoAd(int code, String msg) {
        // The SDK's own code and msg are dropped here; no-ad is reported with the same code and
        // text as an empty load.
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((NativeExpressCallback)listener).onError(8, -1003003001, "ads is empty");
        }
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }
}
