/*
 * Notice ad built on an OwnNativeAdLoader that reports back to this object as its
 * NativeAdsListener. The first native ad of a loaded batch is wrapped in a WebViewNoticeAd with
 * adData.loadTimeout and rendered, and that wrapper becomes current. Show, click and error events
 * reach the NoticeAdCallback, and destroy goes to current.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.notice.NoticeAd;

import java.util.List;

public class NoticeAdProvider extends AdBase implements NativeAdsListener, NoticeAd {

    public final OwnNativeAdLoader nativeLoader;
    /**
     * Null until a non-empty batch arrives, and replaced by each later batch.
     */
    public NoticeAd current;

    public NoticeAdProvider(Activity activity, AdData adData, NoticeAdCallback listener) {
        super(activity, adData, listener);
        this.nativeLoader = new OwnNativeAdLoader(activity, adData, this);
        // Sets the flag named by adData.flagKey only when it is non-empty.
        if (!TextUtils.isEmpty(this.adData.flagKey)) {
            AppContext.markCached(this.adData.flagKey, true);
        }
    }

    // 这里构造了真正渲染的ad，并触发渲染
    @Override
    public void onNativeAdsLoaded(CachedAdBase source, List list) {
        // A null or empty batch is ignored without reporting an error, and ads after the first are
        // not used.
        if (list != null && !list.isEmpty()) {
            NativeAd ad = (NativeAd) list.get(0);
            WebViewNoticeAd renderer = new WebViewNoticeAd(this, ad, adData.loadTimeout);
            current = renderer;
            WebViewNoticeAd.startRender(renderer);
        }
    }

    @Override
    public void loadAd() {
        nativeLoader.loadAd();
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void destroy() {
        // Before any batch has loaded there is nothing to destroy.
        NoticeAd noticeAd = current;
        if (noticeAd != null) {
            noticeAd.destroy();
        }
    }

    @Override
    public void onAdShow(NativeAd ad) {
        NoticeAdCallback listener = (NoticeAdCallback) this.listener;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked(NativeAd ad) {
        NoticeAdCallback listener = (NoticeAdCallback) this.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        NoticeAdCallback listener = (NoticeAdCallback) this.listener;
        if (listener != null) {
            listener.onError(type, code, msg);
        }
    }
}
