/*
 * Turns native feed load results from the ad SDK into calls on the owning loader's listener.
 * Failures and no-fill become onError calls with ad type 8 and the SDK's own code and message. A
 * successful load wraps each response in a self-render ad tied to the owner and delivers the whole
 * list in one onNativeAdsLoaded call. Each callback reads owner.listener afresh and casts it to
 * NativeAdsListener.
 */
package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAdListener implements BaiduNativeManager.FeedAdListener {

    public final BaiduNativeAdLoader owner;

    public BaiduFeedAdListener(BaiduNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeFail(int errorCode, String errorReason) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onError(8, errorCode, errorReason);
        }
    }

    @Override
    public void onNativeLoad(List ads) {
        // A null or empty result is reported as error -1003005001 and no list is delivered.
        if (ads == null || ads.isEmpty()) {
            if (owner.listener != null) {
                ((NativeAdsListener) owner.listener).onError(8, -1003005001, "ads is empty");
            }
            return;
        }
        // Null entries are dropped, so the list can be shorter than ads, or empty if every entry
        // was null.
        ArrayList list = new ArrayList();
        for (NativeResponse ad : (List<NativeResponse>) ads) {
            if (ad != null) {
                list.add(new BaiduSelfRenderAd(owner, ad));
            }
        }

        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onNativeAdsLoaded(owner, list);
        }
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onError(8, errorCode, message);
        }
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }
}
