/*
 * Base for native ads served from an already loaded batch: doLoad reports the cached items, or a
 * failure, to the NativeAdsListener instead of making a request. When custom images are enabled,
 * the ad data's image URL is captured once and can replace the first item's image. The replace
 * methods work on either a URL list or a single URL, and swap only when that captured URL starts
 * with "http".
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

/**
 * 缓存广告基类
 */
public abstract class CachedAdBase extends BatchAdContainer {

    /**
     * 触摸追踪监听器对象
     */
    public TouchTrackingListener touchListener;

    /**
     * 图片链接
     */
    public String imageUrl = null;

    /**
     * CachedAdBase类构造函数
     *
     * @param context 上下文对象
     * @param adData 广告数据对象
     * @param touchListener 触摸追踪监听器对象
     * @param listener 原生广告监听器对象
     */
    public CachedAdBase(Context context, AdData adData, TouchTrackingListener touchListener, NativeAdsListener listener) {
        super(context, adData, listener);
        this.touchListener = touchListener;
        // useCustomImage comes from BatchAdContainer; when it is off or the ad has no image,
        // imageUrl stays null and both replace methods return their input unchanged.
        if (adData != null && adData.getAdImage() != null && useCustomImage) {
            this.imageUrl = adData.getAdImage().url;
        }

    }

    /**
     * 替换广告列表中第一张图片的地址
     *
     * @param index 需要替换的位置索引
     * @param urls 待替换的广告图片地址列表
     * @return 替换完成的广告图片地址列表
     */
    public List replaceFirstImage(int index, List urls) {
        String imageUrl = this.imageUrl;
        // Only index 0 is replaced, and only in a non-empty list; the list is modified in place
        // and the same object is returned, so index 1 returns urls untouched.
        boolean isFirstImageReplaceable = index == 0 && !TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http") && urls != null && urls.size() > 0;

        if (isFirstImageReplaceable) {
            urls.set(0, this.imageUrl);
            return urls;
        } else {
            return urls;
        }
    }

    /**
     * 替换广告图片地址
     *
     * @param index 广告位置
     * @param url 广告原图片地址
     * @return 替换后的广告图片地址
     */
    public String replaceImageUrl(int index, String url) {
        String result = url;
        // Any index other than 0, or an empty or non-http imageUrl, returns the given url
        // unchanged.
        if (index == 0) {
            String imageUrl = this.imageUrl;
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                result = this.imageUrl;
            }
        }

        return result;
    }

    @Override
    public CommonListener createDefaultListener() {
        return new EmptyNativeAdListener();
    }

    /**
     * 加载缓存的广告，如果已经准备好，则回调监听器的{@link NativeAdsListener#onNativeAdsLoaded}方法；
     * 否则回调监听器的{@link NativeAdsListener#onError}方法。
     */
    @Override
    public void doLoad() {
        if (this.listener != null) {
            NativeAdsListener adsListener;
            // A loaded batch with no items falls through to the failure check; if the batch is
            // neither loaded with items nor failed, the listener hears nothing.
            if (this.isLoaded()) {
                List cachedItems = this.items;
                if (cachedItems != null && cachedItems.size() > 0) {
                    adsListener = (NativeAdsListener)this.listener;
                    adsListener.onNativeAdsLoaded(this, this.items);
                    return;
                }
            }

            if (this.isFailed()) {
                adsListener = (NativeAdsListener)this.listener;
                adsListener.onError(this.getAdType(), -1, "native cached error");
            }
        }

    }
}
