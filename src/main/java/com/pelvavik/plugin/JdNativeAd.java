/*
 * Adapts one loaded JADNative to the NativeAd interface: title and description come from the first
 * material entry, price from the SDK extras, and images pass through the holder's replacement
 * hooks keyed by status. It is also its own interaction listener, so the click and exposure events
 * the SDK reports reach the holder's NativeAdsListener only after registerViewForInteraction has
 * succeeded. Width, height, icon, HTML snippet and ICP number return constant 0 or null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeWidget;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class JdNativeAd extends AbstractNativeAd implements NativeAd, JADNativeInteractionListener {
    public final JADNative jadNative;
    public final JdNativeAdLoader holder;
    /**
     * Stays null unless the first data entry exists; getTitle and getDesc then return null, and
     * getImageUrls returns whatever replaceFirstImage makes of null.
     */
    public JADMaterialData material;

    public JdNativeAd(JdNativeAdLoader holder, JADNative ad) {
        this.holder = holder;
        this.jadNative = ad;
        // Only index 0 is used; later materials in the list are ignored.
        if (ad != null && ad.getDataList() != null && !ad.getDataList().isEmpty() && ad.getDataList().get(0) != null) {
            this.material = ad.getDataList().get(0);
        }

    }

    @Override
    public CachedAdBase getAd() {
        return holder;
    }

    @Override
    public int getAdType() {
        return 19;
    }

    @Override
    public void destroy() {
        if (this.jadNative != null) {
            this.jadNative.destroy();
        }

    }

    @Override
    public int getHeight() {
        return 0;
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
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        Bitmap logo = null;

        try {
            AdData adData = this.holder.adData;
            // The getLogo result is discarded; the returned logo comes from AdLogoLoader for the
            // holder's adData, and a Throwable from either call yields null.
            JADNativeWidget.getLogo(this.holder.context);
            logo = AdLogoLoader.loadLogo(adData);
        } catch (Throwable e) {
        }

        return logo;
    }

    @Override
    public UnionType getUnionType() {
        return AdDataHelper.toUnionType(this.holder.adData);
    }

    @Override
    public String getButtonText() {
        return super.getButtonText();
    }

    @Override
    public int getCreativeType() {
        return 16777219;
    }

    @Override
    public String getDesc() {
        return this.material != null ? this.material.getDescription() : null;
    }

    @Override
    public String getIcpNumber() {
        return null;
    }

    @Override
    public String getImageUrl() {
        List urls = this.getImageUrls();
        // The first url has already gone through replaceFirstImage and is then run through
        // replaceImageUrl with the same status.
        return urls != null && !urls.isEmpty() ? this.holder.replaceImageUrl(super.status, (String)urls.get(0)) : null;
    }

    @Override
    public List getImageUrls() {
        List urls = this.material != null ? this.material.getImageUrls() : null;
        // Called even when material is null, so the holder decides the result for a null list.
        return this.holder.replaceFirstImage(super.status, urls);
    }

    @Override
    public double getPrice() {
        double price = 0.0;

        try {
            // A null jadNative or null extras throws and is caught, leaving 0.0.
            price = this.jadNative.getJADExtra().getPrice();
        } catch (Throwable e) {
        }

        return price;
    }

    /**
     * The picker tier is the holder's priority field as is.
     */
    @Override
    public int getPriority() {
        // Returned as stored, with no mapping.
        return this.holder.priority;
    }

    @Override
    public String getTitle() {
        return this.material != null ? this.material.getTitle() : null;
    }

    @Override
    public void onClick(View view) {
        CommonListener listener = this.holder.listener;
        if (listener != null) {
            ((NativeAdsListener)listener).onAdClicked(this);
        }

    }

    @Override
    public void onClose(View view) {
    }

    @Override
    public void onExposure() {
        CommonListener listener = this.holder.listener;
        if (listener != null) {
            ((NativeAdsListener)listener).onAdShow(this);
        }

    }

    @Override
    public void registerViewForInteraction(ViewGroup group, List clickViews, List creativeViews, FrameLayout.LayoutParams params) {
        // Creative views are appended to the caller's clickViews list, which changes that list, so
        // they also count as click targets; this is skipped when clickViews is null.
        if (creativeViews != null && !creativeViews.isEmpty() && clickViews != null) {
            clickViews.addAll(creativeViews);
        }

        super.registerViewForInteraction(group, clickViews, creativeViews, params);
        if (this.jadNative != null) {
            Activity activity = null;
            AdBase lock = this.holder;
            // The activity is looked up while holding the holder's monitor, falling back to
            // AdUtils.findActivity on the group when the holder has none.
            synchronized(lock) {
                activity = lock.getActivity();
                if (activity == null) {
                    activity = AdUtils.findActivity(group);
                }
            }

            // Without an activity the views are never registered with the SDK, so onClick and
            // onExposure will not fire for this ad; an empty creative list is always passed.
            if (activity != null) {
                this.jadNative.registerNativeView(activity, group, clickViews, new ArrayList(), this);
            }

        }
    }

    @Override
    public void resume() {
    }
}
