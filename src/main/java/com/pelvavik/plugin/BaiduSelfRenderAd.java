/*
 * Wraps one Baidu NativeResponse as a NativeAd. Most getters read straight from the response,
 * image URLs pass through the parent loader's rewriting with the current status, and download
 * states go through BaiduNativeAdLoader.mapDownloadStatus. The SDK calls this object back as its
 * AdInteractionListener, and those calls are forwarded to the parent's listener cast to
 * NativeAdsListener. Clicks reach the SDK only after registerViewForInteraction has bound the
 * views. Bid results go to BiddingNotifier under code 6.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaiduSelfRenderAd extends AbstractNativeAd implements NativeAd, View.OnClickListener, NativeResponse.AdInteractionListener {

    /**
     * The loader that supplies adData, the listener, priority, handleClickMethod and the image URL
     * rewriting this wrapper uses.
     */
    public final BaiduNativeAdLoader parent;
    public final NativeResponse response;

    public BaiduSelfRenderAd(BaiduNativeAdLoader parent, NativeResponse nativeResponse) {
        this.parent = parent;
        this.response = nativeResponse;
    }

    @Override
    public void setSizeDp(double price, double secondPrice) {
        // Both values go to the success notification. setSizePx below sends only reason to the
        // failure notification and ignores winPrice.
        BiddingNotifier.reportBidWin(6, this.response, price, secondPrice);
    }

    @Override
    public void setSizePx(int reason, int winPrice) {
        BiddingNotifier.reportBidLose(6, this.response, reason);
    }

    @Override
    public CachedAdBase getAd() {
        return this.parent;
    }

    public Bitmap getAdLogo() {
        // The logo comes from the loader's adData, not from the response, and getAdLogoUrl just
        // below returns null.
        return AdLogoLoader.loadLogo(this.parent.adData);
    }

    public String getAdLogoUrl() {
        return null;
    }

    public String getAppName() {
        return this.response.getBrandName();
    }

    public long getAppPackageSize() {
        return this.response.getAppSize();
    }

    public String getAppVersion() {
        return this.response.getAppVersion();
    }

    @Override
    public int getAdType() {
        return 8;
    }

    public String getButtonText() {
        // The response text fills the inherited buttonText only while it is empty, so a value set
        // earlier is kept. If the response text is also empty, the lookup runs again on the next
        // call.
        if (TextUtils.isEmpty(this.buttonText)) {
            this.buttonText = this.response.getActButtonString();
        }
        return super.getButtonText();
    }

    public int getCreativeType() {
        // Checks run in order: video gives 4, else a non-empty multi-picture list gives 134217731,
        // else a non-empty single image URL gives 134217730, else 0. For example, a non-video ad
        // with no multi pictures and a main picture URL returns 134217730.
        int type = 0;
        if (this.response.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            type = 4;
        } else if (getImageUrls().size() > 0) {
            type = 134217731;
        } else if (!TextUtils.isEmpty(getImageUrl())) {
            type = 134217730;
        }
        return type;
    }

    public String getDesc() {
        return this.response.getDesc();
    }

    public String getDescriptionUrl() {
        String str = null;
        try {
            // Any Throwable from the SDK call is swallowed, so this returns null.
            str = this.response.getAppFunctionLink();
        } catch (Throwable th) {
        }
        return str;
    }

    public String getDeveloperName() {
        return this.response.getPublisher();
    }

    public int getDownloadStatus() {
        int appStatus = this.response.getDownloadStatus();
        return BaiduNativeAdLoader.mapDownloadStatus(this.parent, appStatus);
    }

    public int getDuration() {
        return this.response.getDuration();
    }

    public int getHeight() {
        return this.response.getMainPicHeight();
    }

    public String getIcpNumber() {
        return null;
    }

    public String getHtmlSnippet() {
        return this.response.getHtmlSnippet();
    }

    public String getIconUrl() {
        return this.response.getIconUrl();
    }

    public String getImageUrl() {
        String mainPicUrl = this.response.getImageUrl();
        // A non-empty main picture is rewritten by the loader. Otherwise the first multi picture
        // is returned unrewritten, and with no multi pictures either, the loader gets the empty
        // main URL.
        if (!TextUtils.isEmpty(mainPicUrl)) {
            return this.parent.replaceImageUrl(this.status, mainPicUrl);
        }
        List<String> multiUrls = this.response.getMultiPicUrls();
        if (multiUrls == null || multiUrls.size() <= 0) {
            return this.parent.replaceImageUrl(this.status, mainPicUrl);
        }
        return multiUrls.get(0);
    }

    public List<String> getImageUrls() {
        List<String> multiUrls = this.response.getMultiPicUrls();
        // A null list becomes an empty one before the loader's replaceFirstImage sees it.
        if (multiUrls == null) {
            multiUrls = new ArrayList<>();
        }
        return this.parent.replaceFirstImage(this.status, multiUrls);
    }

    public int getInteractionType() {
        try {
            // 2 when the ad needs an app download and 1 otherwise. Any Throwable from the SDK
            // gives 0.
            return this.response.isNeedDownloadApp() ? 2 : 1;
        } catch (Throwable th) {
            return 0;
        }
    }

    public String getPermissionsUrl() {
        return this.response.getAppPermissionLink();
    }

    public String getPrivacyUrl() {
        return this.response.getAppPrivacyLink();
    }

    public String getTitle() {
        return this.response.getTitle();
    }

    public UnionType getUnionType() {
        return AdDataHelper.toUnionType(this.parent.adData);
    }

    public int getVideoHeight() {
        // Falls back from picture to container height, then to the configured imageHeight.
        // getVideoWidth does the same with imageWidth.
        int videoHeight = this.response.getMainPicHeight();
        if (videoHeight <= 0) {
            videoHeight = this.response.getContainerHeight();
        }
        return videoHeight <= 0 ? this.parent.adData.imageHeight : videoHeight;
    }

    public String getVideoUrl() {
        return this.response.getVideoUrl();
    }

    public int getVideoWidth() {
        int videoWidth = this.response.getMainPicWidth();
        if (videoWidth <= 0) {
            videoWidth = this.response.getContainerWidth();
        }
        return videoWidth <= 0 ? this.parent.adData.imageWidth : videoWidth;
    }

    public int getWidth() {
        return this.response.getMainPicWidth();
    }

    public double getEcpm() {
        String eCPMLevel = this.response.getECPMLevel();
        // The SDK level string is trimmed and parsed. A null or blank string gives 0.0, and " 12.5
        // " gives 12.5.
        return (eCPMLevel == null || TextUtils.isEmpty(eCPMLevel.trim())) ? 0.0 : Double.parseDouble(eCPMLevel.trim());
    }

    public int getPriority() {
        return this.parent.priority;
    }

    public void destroy() {
    }

    public void onADExposed() {
        CommonListener listener = this.parent.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onAdShow(this);
        }
    }

    public void onADStatusChanged() {
        int appStatus = this.response.getDownloadStatus();
        int mapped = BaiduNativeAdLoader.mapDownloadStatus(this.parent, appStatus);
        // A mapped status of 4 makes the raw SDK value the progress, but only when it is not
        // negative. For example, raw 37 mapped to 4 sets progress to 37 before the status is
        // stored.
        if (mapped == 4 && appStatus >= 0) {
            this.progress = appStatus;
        }
        setDownloadStatus(mapped);
    }

    public void onAdClick() {
        CommonListener listener = this.parent.listener;
        // Gives the same onAdClicked report as the two-argument onAdClick below.
        if (listener != null) {
            ((NativeAdsListener) listener).onAdClicked(this);
        }
    }

    public void onAdUnionClick() {
    }

    public void onClick(View view) {
        // forward the click to the SDK through the reflected handler
        Method handleClickMethod = this.parent.handleClickMethod;
        // With no reflected handler the click is dropped, and any exception from invoke is
        // swallowed.
        if (handleClickMethod != null) {
            try {
                handleClickMethod.invoke(this.response, view);
            } catch (Exception e) {
            }
        }
    }

    public void pauseAppDownload() {
        this.response.pauseAppDownload();
    }

    public void registerViewForInteraction(ViewGroup viewGroup, List clickViews, List creativeViews, FrameLayout.LayoutParams layoutParams) {
        // The base registration runs first, then the SDK's, with this object as its interaction
        // listener.
        super.registerViewForInteraction(viewGroup, clickViews, creativeViews, layoutParams);
        this.response.registerViewForInteraction(viewGroup, clickViews, creativeViews, this);
        // Only when a reflected click handler exists, every non-null click view gets this object
        // as its OnClickListener. That replaces any listener set on it earlier, so taps go through
        // onClick to the SDK.
        if (this.parent.handleClickMethod != null && clickViews != null && clickViews.size() > 0) {
            for (int i = 0; i < clickViews.size(); i++) {
                View view = (View) clickViews.get(i);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public void resume() {
    }

    public void resumeAppDownload() {
        this.response.resumeAppDownload();
    }

    public void onADExposureFailed(int errorCode) {
    }

    public void onAdClick(View view, int position) {
        CommonListener listener = this.parent.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onAdClicked(this);
        }
    }

    public void setNativeStatusChangeListener(NativeStatusChangeListener nativeStatusChangeListener) {
        this.statusListener = nativeStatusChangeListener;
        // A listener attached after status or progress changes is notified at once, so it catches
        // up on the current state.
        if ((this.downloadStatus != 0 || this.progress > 0) && nativeStatusChangeListener != null) {
            nativeStatusChangeListener.onAdStatusChanged();
        }
    }
}
