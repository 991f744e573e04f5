package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public class TtInteractionExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final TTInteractionExpressAd owner;

    public TtInteractionExpressLoadListener(TTInteractionExpressAd ad) {
        this.owner = ad;
    }

    @Override
    public void onError(int code, String msg) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(3, code, msg);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is used. Its listeners are attached before render() so they are in
        // place for the render outcome.
        if (ads != null && !ads.isEmpty()) {
            this.owner.interactionAd = ads.get(0);
            this.owner.interactionAd.setExpressInteractionListener(new ExpressInteractionCallback(owner));
            this.owner.interactionAd.setDownloadListener(new DownloadListenerAdapter(this.owner));
            this.owner.interactionAd.render();
            return;
        }
        // A null or empty list is reported as an error with code -1002001001.
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(3, -1002001001, "ads is empty");
        }
    }

}
