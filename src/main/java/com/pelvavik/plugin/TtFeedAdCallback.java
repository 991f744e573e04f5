/*
 * Receives feed ad results from TTAdNative and reports them to the TtFeedAdapter's
 * NativeAdsListener. Each TTFeedAd is wrapped in a TtFeedNativeAd tied to the adapter, and the
 * whole list is delivered in one onNativeAdsLoaded call. A null or empty result is reported as an
 * error with code -1003002001. No report is made when the adapter has no listener.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

public class TtFeedAdCallback implements TTAdNative.FeedAdListener {
    public final TtFeedAdapter feedAdWrapper;

    public TtFeedAdCallback(TtFeedAdapter adWrapper){
        this.feedAdWrapper = adWrapper;
    }

    @Override
    public void onError(int code, String message) {
        if(feedAdWrapper.listener!=null){
            ((NativeAdsListener) feedAdWrapper.listener).onError(feedAdWrapper.getAdType(), code, message);
        }
    }

    @Override
    public void onFeedAdLoad(List ads) {
        if (ads != null && !ads.isEmpty()) {
            List list = new ArrayList<>();
            for(Object value:ads){
                TTFeedAd ttFeedAd = (TTFeedAd) value;
                list.add(new TtFeedNativeAd(feedAdWrapper, ttFeedAd));
            }
            if(feedAdWrapper.listener!=null){
                ((NativeAdsListener) feedAdWrapper.listener).onNativeAdsLoaded(feedAdWrapper, list);
            }
        }else {
            if(feedAdWrapper.listener!=null){
                ((NativeAdsListener) feedAdWrapper.listener).onError(feedAdWrapper.getAdType(), -1003002001, "ads is empty");
            }
        }
    }

}
