/*
 * Wraps one mediation SDK native ad as the plugin's NativeAd and listens to its events itself. The
 * constructor registers this object as the ad's listener, and setNativeStatusChangeListener also
 * registers it for download events. Click and show events go to slot.listener, cast to
 * NativeAdsListener. Download events update progress and status in the base class and pass finish
 * and install on to slot.downloadListener. Most content getters read straight from nativeAd or
 * from appInfo, which is fetched once in the constructor; the app getters return null or 0 when
 * appInfo is null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.GMAdAppDownloadListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;

public class MediationNativeAd extends AbstractNativeAd implements NativeAd, GMAdAppDownloadListener, GMNativeExpressAdListener {
    /**
     * Stays View.NO_ID unless the constructor creates a media view; the > 0 test in
     * registerViewForInteraction treats NO_ID as no media view, since generated ids are positive.
     */
    public int mediaViewId = View.NO_ID;
    /**
     * The owning slot: it supplies the listeners, priority, biddingType, adData and activity, and
     * serves as the lock used when reading the activity.
     */
    public final GMUnifiedNativeAdImpl slot;
    public final GMNativeAd nativeAd;
    public GMNativeAdAppInfo appInfo;
    public View videoView;

    public MediationNativeAd(GMUnifiedNativeAdImpl nativeAdImpl, GMNativeAd gmNativeAd) {
        this.slot = nativeAdImpl;
        this.nativeAd = gmNativeAd;
        // Set here so click and show callbacks reach this object from construction onward.
        this.nativeAd.setNativeAdListener(this);
        this.appInfo = gmNativeAd.getNativeAdAppInfo();
        Context context = GMUnifiedNativeAdImpl.adContextOf(nativeAdImpl);
        // Image modes 5 and 15 get a TTMediaView with a generated id, later handed to
        // GMViewBinder. Without a context, mediaViewId stays View.NO_ID and no binder is built.
        if (context != null && (gmNativeAd.getAdImageMode() == 5 || gmNativeAd.getAdImageMode() == 15)) {
            this.mediaViewId = View.generateViewId();
            this.videoView = new TTMediaView(context);
            this.videoView.setId(this.mediaViewId);
        }

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List clickViews, List creativeViews, FrameLayout.LayoutParams layoutParams) {
        try {
            int index = 0;
            // Creative views are added to clickViews, so the caller's list is changed in place and
            // those views become clickable too.
            if (creativeViews != null && !creativeViews.isEmpty() && clickViews != null) {
                clickViews.addAll(creativeViews);
            }

            super.registerViewForInteraction(container, clickViews, creativeViews, layoutParams);
            // A container without a parent throws here; the outer catch swallows it, so nothing is
            // registered.
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent == null) {
                throw new InvalidParameterException("container has no parent");
            }
            TTNativeAdView nativeAdView;
            if (parent instanceof TTNativeAdView) {
                nativeAdView = (TTNativeAdView) parent;
            } else {
                // Wrap the container in a TTNativeAdView at the container's position
                int childCount = parent.getChildCount();
                // Finds the container's position so the wrapper can take its place, e.g. a third
                // child gives index 2; the wrapper also reuses the container's original
                // LayoutParams.
                while (index < childCount && parent.getChildAt(index) != container) {
                    ++index;
                }
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                // Removed first because an Android view can have only one parent.
                parent.removeView(container);
                nativeAdView = new TTNativeAdView(container.getContext());
                nativeAdView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(nativeAdView, index, containerParams);
            }

            if (this.nativeAd != null) {
                Activity activity = null;
                // Reads the slot's activity under its lock; if none is set, the activity is looked
                // up from the container.
                synchronized (this.slot) {
                    activity = this.slot.getActivity();
                    if (activity == null) {
                        activity = AdUtils.findActivity(container);
                    }
                }

                if (activity != null) {
                    GMViewBinder viewBinder = null;
                    // A binder carrying the media view id is built only when the constructor
                    // created a TTMediaView; otherwise null is passed.
                    if (this.mediaViewId > 0) {
                        viewBinder = (new GMViewBinder.Builder(0)).mediaViewIdId(this.mediaViewId).build();
                    }

                    this.nativeAd.registerView(activity, nativeAdView, clickViews, (List) null, viewBinder);
                }
            }
        } catch (Throwable ignored) {
        }

    }

    @Override
    public double getEcpm() {
        // Only biddingType 1 uses the SDK's preEcpm string, e.g. ' 12.5 ' gives 12.5; other types,
        // or a missing or blank value, fall back to getSafePrice().
        if (this.slot.biddingType != 1) {
            return this.getSafePrice();
        } else if (this.nativeAd != null && this.nativeAd.getShowEcpm() != null) {
            String preEcpm = this.nativeAd.getShowEcpm().getPreEcpm();
            if (preEcpm != null && !TextUtils.isEmpty(preEcpm.trim())) {
                return Double.parseDouble(preEcpm.trim());
            }
        }
        return this.getSafePrice();
    }

    @Override
    public int getPriority() {
        return this.slot.priority;
    }

    @Override
    public void onAdClick() {
        CommonListener listener = this.slot.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onAdClicked(this);
        }

    }

    @Override
    public void onAdShow() {
        CommonListener listener = this.slot.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onAdShow(this);
        }

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        // A failed download resets progress to 0.
        super.progress = 0;
        this.setDownloadStatus(16);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AdDownloadListener downloadListener = this.slot.downloadListener;
        if (downloadListener != null) {
            downloadListener.onDownloadFinished(totalBytes, fileName, appName);
        }

        // Progress is set to 100 whether or not earlier progress events arrived.
        super.progress = 100;
        this.setDownloadStatus(8);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        this.setDownloadStatus(32);
    }

    @Override
    public void onDownloadProgress(long totalBytes, long currentBytes, int percent, int status) {
        int newProgress;
        if (totalBytes <= 0L) {
            newProgress = 0;
        } else {
            // Computes the percent from bytes instead of using the SDK's percent argument.
            // Multiplying by 100 in long first avoids int overflow and truncation to zero, e.g.
            // 250 of 1000 bytes gives 25 and 999 gives 99. A total of 0 or less yields 0, which
            // avoids division by zero.
            newProgress = (int) (100L * currentBytes / totalBytes);
        }

        // A negative result, from negative currentBytes, keeps the previous progress, though the
        // status is still set.
        if (newProgress >= 0) {
            super.progress = newProgress;
        }

        this.setDownloadStatus(4);
    }

    @Override
    public void onDownloadStarted() {
    }

    @Override
    public void onIdle() {
        this.setDownloadStatus(0);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        AdDownloadListener downloadListener = this.slot.downloadListener;
        if (downloadListener != null) {
            downloadListener.onInstalled(fileName, appName);
        }

        this.setDownloadStatus(1);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    @Override
    public void onRenderSuccess(float width, float height) {
    }

    @Override
    public void pauseVideo() {
    }

    public void resume() {
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }

    }

    @Override
    public void setNativeStatusChangeListener(NativeStatusChangeListener listener) {
        super.statusListener = listener;
        if (this.nativeAd != null) {
            // Download callbacks are registered here, not in the constructor.
            this.nativeAd.setAppDownloadListener(this);
        }

    }

    @Override
    public void setNativeVideoListener(NativeVideoListener listener) {
        if (this.nativeAd != null) {
            // The SDK gets a new VideoListenerAdapter tied to the slot on each call.
            this.nativeAd.setVideoListener(new VideoListenerAdapter(this.slot, listener));
        }

    }

    @Override
    public View getVideoView() {
        return this.videoView;
    }

    @Override
    public CachedAdBase getAd() {
        return this.slot;
    }

    @Override
    public String getAppName() {
        return this.appInfo != null ? this.appInfo.getAppName() : null;
    }

    @Override
    public long getAppPackageSize() {
        return this.appInfo != null ? this.appInfo.getPackageSizeBytes() : 0L;
    }

    @Override
    public String getAppVersion() {
        return this.appInfo != null ? this.appInfo.getVersionName() : null;
    }

    @Override
    public Bitmap getAdLogo() {
        return AdLogoLoader.loadLogo(this.slot.adData);
    }

    @Override
    public NativeAd.UnionType getUnionType() {
        AdData adData = this.slot.adData;
        return AdDataHelper.toUnionType(adData);
    }

    @Override
    public int getAdType() {
        // The same 18 is packed into the top byte by getCreativeType.
        return 18;
    }

    @Override
    public String getButtonText() {
        // Fills the button text from the SDK's action text the first time it is empty; later calls
        // reuse the stored text.
        if (TextUtils.isEmpty(super.buttonText)) {
            super.buttonText = this.nativeAd.getActionText();
        }

        return super.getButtonText();
    }

    @Override
    public int getCreativeType() {
        // The shift binds before |, so the image mode sits in the low bits and 18 in the top byte,
        // e.g. mode 5 gives 0x12000005.
        return AdDataHelper.toCreativeType(this.nativeAd.getAdImageMode() | 18 << 24);
    }

    @Override
    public String getDesc() {
        return this.nativeAd.getDescription();
    }

    @Override
    public String getDescriptionUrl() {
        String descriptionUrl = null;

        // Any error while reading the app info yields null.
        try {
            GMNativeAdAppInfo info = this.appInfo;
            if (info != null) {
                descriptionUrl = info.getFunctionDescUrl();
            }
        } catch (Throwable ignored) {
        }

        return descriptionUrl;
    }

    @Override
    public String getDeveloperName() {
        return this.appInfo != null ? this.appInfo.getAuthorName() : null;
    }

    @Override
    public String getHtmlSnippet() {
        return null;
    }

    @Override
    public String getIcpNumber() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return this.nativeAd.getIconUrl();
    }

    @Override
    public int getHeight() {
        return this.nativeAd.getImageHeight();
    }

    @Override
    public String getImageUrl() {
        return this.nativeAd.getImageUrl();
    }

    @Override
    public List getImageUrls() {
        return this.nativeAd.getImageList();
    }

    @Override
    public int getInteractionType() {
        // SDK interaction type 4 maps to 2, any other type to 1, and a missing ad to 0.
        return this.nativeAd != null ? (this.nativeAd.getInteractionType() == 4 ? 2 : 1) : 0;
    }

    @Override
    public Map getPermissionsMap() {
        return this.appInfo != null ? this.appInfo.getPermissionsMap() : null;
    }

    @Override
    public String getPermissionsUrl() {
        return this.appInfo != null ? this.appInfo.getPermissionsUrl() : null;
    }

    @Override
    public String getPrivacyUrl() {
        return this.appInfo != null ? this.appInfo.getPrivacyAgreement() : null;
    }

    @Override
    public String getTitle() {
        return this.nativeAd.getTitle();
    }

    @Override
    public int getWidth() {
        return this.nativeAd.getImageWidth();
    }

    @Override
    public void destroy() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }
}
