/*
 * Each instance wraps one loaded native ad record and answers most host queries by delegating to
 * it. Shared per-placement values come from the owning loader. adType doubles as the status that
 * getStatus and setStatus expose, and it is also handed to the loader's image URL rewrites.
 * destroy releases the wrapped record and removes it from the loader's adMap.
 * registerViewForInteraction remembers the container weakly so that getView can return it later.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Adapts a NativeAdData to AbstractNativeAd. Most getters forward to it; the OwnNativeAdLoader supplies
 * the logo, union type, source type and image URL processing.
 */
public class FusionNativeAd extends AbstractNativeAd {
    /**
     * The constructor sets this field and setStatus overwrites it. A status change therefore also
     * changes the value that getImageUrl and getImageUrls pass to the loader.
     */
    public int adType;
    public final NativeAdData nativeAd;
    public final OwnNativeAdLoader manager;

    /**
     * This holds the container from registerViewForInteraction only weakly, so the ad does not
     * keep the view tree alive. Once the container is collected, getView returns null.
     */
    public WeakReference containerRef;

    public FusionNativeAd(OwnNativeAdLoader manager, int adType, NativeAdData nativeAdData) {
        this.manager = manager;
        this.adType = adType;
        this.nativeAd = nativeAdData;
    }

    public void resume() {

    }

    @Override
    public void setSizeDp(double width, double height) {
        // The values are truncated to whole numbers before forwarding; for example, 31.9
        // becomes 31.
        this.nativeAd.setSizeDp((long) width, (long) height);
    }

    @Override
    public void setStatus(int status) {
        this.adType = status;
    }

    @Override
    public int getStatus() {
        return adType;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Dropping the entry stops the loader from tracking this ad. The checks skip removal when
        // the map is absent or the entry is already gone.
        if (this.manager.adMap != null && this.nativeAd != null && this.manager.adMap.containsKey(this.nativeAd)) {
            this.manager.adMap.remove(this.nativeAd);
        }
    }

    @Override
    public Bitmap getAdLogo() {
        // The logo is derived from the loader's ad data rather than from the wrapped record, so
        // every ad from one loader gets the same logo.
        return AdLogoLoader.loadLogo(this.manager.adData);
    }

    @Override
    public String getAdLogoUrl() {
        return null;
    }

    @Override
    public String getAppName() {
        return nativeAd.getAppName();
    }

    @Override
    public long getAppPackageSize() {
        return nativeAd.getAppPackageSize();
    }

    @Override
    public String getAppVersion() {
        return nativeAd.getAppVersion();
    }

    @Override
    public String getButtonText() {
        try {
            return nativeAd.getButtonText();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public int getCreativeType() {
        // For example, type 5 reaches toCreativeType as 0x1000005.
        int creativeType = nativeAd.getCreativeType();

        // creative types 1 and 2 both map to 0x1000002, any other type gets the 0x1000000 flag
        return AdDataHelper.toCreativeType(creativeType != 1 && creativeType != 2 ? creativeType | 0x1000000 : 0x1000002);
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public String getDescriptionUrl() {
        try {
            return nativeAd.getDescriptionUrl();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public String getDeveloperName() {
        return nativeAd.getDeveloperName();
    }

    @Override
    public int getDownloadStatus() {
        return nativeAd.getDownloadStatus();
    }

    @Override
    public int getHeight() {
        return nativeAd.getHeight();
    }

    @Override
    public String getHtmlSnippet() {
        return nativeAd.getHtmlSnippet();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getIcpNumber() {
        return nativeAd.getIcpNumber();
    }

    @Override
    public String getImageUrl() {
        // The current adType is passed along with the raw URL, so the loader's rewrite can depend
        // on the status.
        return this.manager.replaceImageUrl(adType, nativeAd.getImageUrl());
    }

    @Override
    public List getImageUrls() {
        // As with getImageUrl, the whole list goes through the loader together with the current
        // adType.
        return this.manager.replaceFirstImage(adType, nativeAd.getImageUrls());
    }

    @Override
    public int getInteractionType() {
        // Unlike the other getters, this one tolerates a null wrapped record and reports 0.
        if (nativeAd != null) {
            return nativeAd.getInteractionType();
        }
        return 0;
    }

    @Override
    public String getPermissionsInfo() {
        return nativeAd.getPermissionsInfo();
    }

    @Override
    public Map getPermissionsMap() {
        return nativeAd.getPermissionsMap();
    }

    @Override
    public String getPermissionsUrl() {
        return nativeAd.getPermissionsUrl();
    }

    @Override
    public String getPrivacyUrl() {
        return nativeAd.getPrivacyUrl();
    }

    @Override
    public int getProgress() {
        return nativeAd.getProgress();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    public NativeAd.UnionType getUnionType() {
        // Like the logo, the union type is taken from the loader's ad data and not from the
        // wrapped record.
        return AdDataHelper.toUnionType(this.manager.adData);
    }

    @Override
    public int getVideoHeight() {
        return nativeAd.getVideoHeight();
    }

    @Override
    public String getVideoUrl() {
        return nativeAd.getVideoUrl();
    }

    @Override
    public View getVideoView() {
        return nativeAd.getVideoView();
    }

    @Override
    public int getVideoWidth() {
        return nativeAd.getVideoWidth();
    }

    @Override
    public int getWidth() {
        return nativeAd.getWidth();
    }

    @Override
    public View getView() {
        // The result is null when no container was registered, when it has been garbage collected,
        // or when reading the reference throws.
        View view = null;
        if (containerRef != null) {
            try {
                if (containerRef.get() != null) {
                    view = (View) containerRef.get();
                }
            } catch (Exception e) {
            }
        }
        return view;
    }

    @Override
    public double getPrice() {
        return nativeAd.getBidPrice();
    }

    @Override
    public CachedAdBase getAd() {
        // The owning loader serves as the cached ad for every record it produced.
        return this.manager;
    }

    @Override
    public int getApiType() {
        // The API type is fixed at 1 and getDuration is fixed at 0 for this adapter.
        return 1;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return manager.sourceType;
    }

    @Override
    public void pauseAppDownload() {
        nativeAd.pauseAppDownload();
    }

    @Override
    public void pauseVideo() {
        nativeAd.pauseVideo();
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List clickableViews, List creativeViews, FrameLayout.LayoutParams closeParams) {
        // When the loader has interaction disabled, nothing is registered and containerRef stays
        // unchanged.
        if (!this.manager.interactionDisabled) {
            super.registerViewForInteraction(container, clickableViews, creativeViews, closeParams);

            // A live container from an earlier call is kept, so registering a different container
            // later does not replace it. Only a missing or collected reference is refreshed.
            WeakReference ref = this.containerRef;
            try {
                if ((ref == null || ref.get() == null)) {
                    ref = new WeakReference(container);
                }
            } catch (Exception e) {
            }
            this.containerRef = ref;
            // the parent of each WebView is registered as clickable as well
            if (null != clickableViews) {
                try {
                    // size() is re-read on every pass, so appended parents are also visited. The
                    // caller's list is modified in place, and the wrapped record receives the
                    // enlarged list.
                    for (int index = 0; index < clickableViews.size(); index++) {
                        View innerView = (View) clickableViews.get(index);
                        if (innerView instanceof WebView) {
                            ViewGroup parent = ((ViewGroup) innerView.getParent());
                            if (null != parent) {
                                clickableViews.add(parent);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
            // Failures inside the wrapped record's registration are swallowed, and the base class
            // registration above stays in effect.
            try {
                nativeAd.registerViewForInteraction(container, clickableViews, creativeViews);
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    @Override
    public void resumeAppDownload() {
        nativeAd.resumeAppDownload();
    }

    @Override
    public void resumeVideo() {
        nativeAd.resumeVideo();
    }

    @Override
    public void setDownloadDialogCallBack(NativeAd.DownloadDialogCallBack callBack) {
        // The callback is stored on the base class before a dialog handler holding this adapter is
        // installed on the wrapped record.
        super.downloadDialogCallBack = callBack;
        nativeAd.setDialogHandler(new NativeDialogHandler(this));
    }

    @Override
    public void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener listener) {
        nativeAd.setNativeStatusChangeListener(listener);
    }

    @Override
    public void setNativeVideoListener(NativeAd.NativeVideoListener listener) {
        nativeAd.setNativeVideoListener(listener);
    }

    /**
     * setVideoOption, startVideo and stopVideo do nothing here. Only pausing and resuming video
     * reach the wrapped record.
     */
    @Override
    public void setVideoOption(VideoOption option) {
    }

    @Override
    public void setSizePx(int width, int height) {
        this.nativeAd.setSizePx(width, height);
    }

    @Override
    public void startVideo() {
    }

    @Override
    public void stopVideo() {
    }

}
