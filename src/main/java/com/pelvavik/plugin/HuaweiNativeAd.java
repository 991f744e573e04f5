package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a Huawei native ad. Clicks reach the fusion listener through onClick, which is registered
 * as the PPSNativeView click listener.
 */
public class HuaweiNativeAd extends AbstractNativeAd implements NativeAd, PPSNativeView.OnNativeAdClickListener {
    public final HuaweiNativeAdLoader slot;
    public final INativeAd nativeAd;
    public PPSNativeView nativeView;

    public HuaweiNativeAd(HuaweiNativeAdLoader slot, INativeAd nativeAd) {
        this.slot = slot;
        this.nativeAd = nativeAd;
    }

    @Override
    public CachedAdBase getAd() {
        return slot;
    }

    public void resume() {

    }

    /**
     * Only unregisters the view and leaves nativeView set. Does nothing if
     * registerViewForInteraction never ran.
     */
    @Override
    public void destroy() {
        if (nativeView != null) {
            nativeView.unregister();
        }
    }

    @Override
    public Bitmap getAdLogo() {
       return AdLogoLoader.loadLogo(slot.adData);
    }

    /**
     * The container must already have a parent, otherwise InvalidParameterException is thrown. A
     * PPSNativeView parent is reused as is. Any other parent gets a new PPSNativeView in the
     * container's place, and the container fills that new view.
     */
    @Override
    public void registerViewForInteraction(ViewGroup container, View curView) {
        ViewGroup parent = (ViewGroup) container.getParent();
        if(parent == null){
            throw new InvalidParameterException("container has no parent");
        }
        if(parent instanceof PPSNativeView){
            nativeView = (PPSNativeView)parent;
        } else {
            // Finds the container's slot so the wrapper takes the same position. If the container
            // is not found, index ends at count and the wrapper is appended.
            int count = parent.getChildCount();
            int index = 0;
            for (; index < count; index++) {
                if (container == parent.getChildAt(index)) {
                    break;
                }
            }
            // The params are read before removeView so the wrapper takes over the container's
            // original layout.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            parent.removeView(container);
            nativeView = new PPSNativeView(container.getContext());
            nativeView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(nativeView, index, params);
        }
        // With a null nativeAd the view stays wrapped but unregistered, so no clicks are reported.
        if (nativeView != null && nativeAd != null) {
            nativeView.setOnNativeAdClickListener(this);
            nativeView.register(nativeAd);
        }
    }

    @Override
    public String getDesc() {
        return nativeAd.getDescription();
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getCreativeType() {
       // Video ads always report 4. Other types are ORed with 0xf000000 before mapping, e.g. SDK
       // type 2 is passed as 0xf000002.
       if (nativeAd.isVideoAd()) {
           return 4;
       }
       return AdDataHelper.toCreativeType(0xf000000 | nativeAd.getCreativeType());
    }

    @Override
    public String getIcpNumber() {
        return null;
    }

    @Override
    public String getHtmlSnippet() {
        return null;
    }

    @Override
    public String getIconUrl() {
        // Returns an empty string, never null, when the icon or its URL is missing.
        return null == nativeAd.getIcon() ? "" : (TextUtils.isEmpty(nativeAd.getIcon().getUrl()) ? "" : nativeAd.getIcon().getUrl());
    }

    @Override
    public String getImageUrl() {
        // Takes the first entry after replaceFirstImage and runs replaceImageUrl on it as well.
        // Returns "" when there are no images.
        List<String> images = getImageUrls();
        return images == null || images.isEmpty() ? "" : slot.replaceImageUrl(status, images.get(0));
    }

    @Override
    public List<String> getImageUrls() {
        // Null image infos give an empty list, which still goes through replaceFirstImage.
        List<String> list = new ArrayList<>();
        if (null != nativeAd && null != nativeAd.getImageInfos()) {
            List<ImageInfo> listImageUrl = nativeAd.getImageInfos();
            for(ImageInfo url: listImageUrl){
                list.add(url.getUrl());
            }
        }
        return slot.replaceFirstImage(status, list);
    }

    public NativeAd.UnionType getUnionType() {
        return AdDataHelper.toUnionType(slot.adData);
    }

    /**
     * Returns 2 when the app info has a package name, a download URL and a positive file size.
     * Returns 1 for any other ad, and 0 only when nativeAd is null.
     */
    @Override
    public int getInteractionType() {
        int type = 0;
        if (nativeAd != null) {
            AppInfo appInfo = nativeAd.getAppInfo();
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPackageName())
                    && !TextUtils.isEmpty(appInfo.getDownloadUrl())
                    && appInfo.getFileSize() > 0) {
                return 2;
            } else {
                return 1;
            }
        }
        return type;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public int getPriority() {
        return slot.priority;
    }

    @Override
    public int getAdType() {
        return 15;
    }

    public void onClick(View view) {
        CommonListener listener = slot.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onAdClicked(this);
        }
    }

}
