/*
 * Adapts one loaded JD native ad to the NativeAd interface used by the loader. Text and images
 * come from the first material entry of the ad's data list, and sizes come from the loader's
 * AdData. Image URLs pass through the loader's replace helpers with the current status. This
 * object is handed to the SDK as its interaction listener only in registerViewForInteraction, so
 * show and click events can reach the loader's listener only after that call.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class JadNativeAdImpl extends AbstractNativeAd implements NativeAd, JadNativeAdInteractionListener {

    public final JdFeedAdLoader owner;

    public final JadNativeAd jadAd;

    public JadMaterialData material;

    /**
     * The material stays null when the data list is null, empty or starts with a null entry.
     * getTitle and getDesc then return null, and getImageUrls passes a null list to
     * replaceFirstImage.
     */
    public JadNativeAdImpl(JdFeedAdLoader jdFeedAdLoader, JadNativeAd nativeAd) {
        owner = jdFeedAdLoader;
        jadAd = nativeAd;
        if (jadAd.getDataList() != null && !jadAd.getDataList().isEmpty()) {
            if (jadAd.getDataList().get(0) != null) {
                material = jadAd.getDataList().get(0);
            }
        }
    }

    @Override
    public CachedAdBase getAd() {
        return owner;
    }

    @Override
    public void destroy() {
        if (jadAd != null) {
            jadAd.destroy();
        }
    }

    @Override
    public Bitmap getAdLogo() {
        AdData adData = owner.adData;
        JadNativeAd.getLogo();
        return AdLogoLoader.loadLogo(adData);
    }

    @Override
    public String getButtonText() {
        return super.getButtonText();
    }

    @Override
    public String getDesc() {
        if (material != null) {
            return material.getAdDescription();
        }
        return null;
    }

    @Override
    public int getHeight() {
        return owner.adData.imageHeight;
    }

    @Override
    public String getHtmlSnippet() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getIcpNumber() {
        return null;
    }

    @Override
    public String getImageUrl() {
        List<String> imageUrls = getImageUrls();
        if (imageUrls == null || imageUrls.isEmpty()) {
            return null;
        }
        // Only the first URL of the list from getImageUrls is used, and it is passed once more
        // through replaceImageUrl.
        return owner.replaceImageUrl(status, imageUrls.get(0));
    }

    @Override
    public List<String> getImageUrls() {
        List<String> images = null;
        if (material != null) {
            images= material.getAdImages();
        }
        return owner.replaceFirstImage(status, images);
    }

    @Override
    public String getTitle() {
        if (material != null) {
            return material.getAdTitle();
        }
        return null;
    }

    public NativeAd.UnionType getUnionType() {
        return AdDataHelper.toUnionType(owner.adData);
    }

    @Override
    public int getVideoHeight() {
        // Video size reuses the image size from AdData, so a 640 by 360 entry reports 640 by 360
        // for both image and video.
        return owner.adData.imageHeight;
    }

    @Override
    public int getVideoWidth() {
        return owner.adData.imageWidth;
    }

    @Override
    public int getWidth() {
        return owner.adData.imageWidth;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public double getPrice() {
        // Any exception, including a null extra from getJadExtra, gives a price of 0.
        try {
            return jadAd.getJadExtra().getPrice();
        } catch (Throwable th) {
            return 0.0d;
        }
    }

    @Override
    public int getAdType() {
        return 14;
    }

    @Override
    public int getCreativeType() {
        return 16777219;
    }

    @Override
    public int getPriority() {
        return owner.priority;
    }

    public void nativeAdBecomeVisible(JadNativeAd nativeAd) {
        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onAdShow(this);
        }
    }

    public void nativeAdDidClick(JadNativeAd nativeAd, View view) {
        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onAdClicked(this);
        }
    }

    public void nativeAdDidClose(JadNativeAd nativeAd, View view) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List clickableViews, List creativeViews, FrameLayout.LayoutParams params) {
        Activity activity;
        // Creative views are appended to the caller's own clickable list, so both kinds respond to
        // clicks. Nothing is merged when the creative list is null or empty, or when the clickable
        // list is null.
        if (creativeViews != null && !creativeViews.isEmpty() && clickableViews != null) {
            clickableViews.addAll(creativeViews);
        }
        super.registerViewForInteraction(container, clickableViews, creativeViews, params);
        if (jadAd != null) {
            AdBase ad = owner;
            // The loader's activity is read under the loader's lock. If the loader has none, the
            // activity is looked up from the container.
            synchronized (ad) {
                activity = ad.getActivity();
                if (activity == null) {
                    activity = AdUtils.findActivity(container);
                }
            }
            // Without an activity the container is never registered with the SDK, and this object
            // is not set as its listener.
            if (activity != null) {
                jadAd.registerNativeView(activity, container, clickableViews, new ArrayList<View>(), this);
            }
        }
    }

    public void resume() {
    }
}
