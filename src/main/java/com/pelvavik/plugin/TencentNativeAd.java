/*
 * Adapts one unified native ad data object to the fusion NativeAd interface: getters read the data
 * object or its app info, event callbacks go out through the listener on loader, and bidding
 * results go to GdtSdkHelper. The constructor registers this object as the data's event and
 * download confirm listener, so clicks, exposures, errors and status changes arrive here. A caller
 * sets the video and status listeners, asks getVideoView for a media view, and then calls
 * registerViewForInteraction. That call binds the ad to a container and, if a media view exists,
 * binds video with options copied from videoOption. destroy releases the data object, cancels
 * loader's pending handler work and drops view, activity and listener references.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;

/**
 * Wraps one unified native ad item and forwards its click, exposure, error and status events to
 * the listener held by loader.
 */
public class TencentNativeAd extends AbstractNativeAd implements NativeAd, NativeADEventListener {
    /**
     * Supplies the listener, handler, context, activity, ad data and priority this wrapper uses;
     * destroy clears its activity and its pending handler messages.
     */
    public final GdtNativeAd loader;
    /**
     * App download details. This stays null when reading them fails, and each app getter then
     * returns null or 0.
     */
    public NativeUnifiedADAppMiitInfo appMiitInfo;
    public final NativeUnifiedADData nativeAdData;
    /**
     * Created by setNativeVideoListener and passed to bindMediaView. It is null until that call,
     * so video events are forwarded only if that call comes before registerViewForInteraction.
     */
    public NativeVideoAdapter videoListener;
    /**
     * Weak hold on the MediaView made by getVideoView, so a view the layout drops can be collected
     * and is then rebuilt on the next request.
     */
    public WeakReference videoView;

    public TencentNativeAd(GdtNativeAd gdtNativeAd, NativeUnifiedADData nativeUnifiedADData) {
        this.loader = gdtNativeAd;
        this.nativeAdData = nativeUnifiedADData;
        if (this.nativeAdData != null) {
            this.nativeAdData.setNativeAdEventListener(this);
        }
        // If nativeAdData is null, the call below throws inside this try and appMiitInfo stays
        // null.
        try {
            this.appMiitInfo = this.nativeAdData.getAppMiitInfo();
        } catch (Throwable th) {
        }
        AdHelper.setNativeDownloadConfirmListener(this.nativeAdData, this);
    }

    @Override
    public void setSizeDp(double price, double secondPrice) {
        // Narrows both prices to int and reports a win for this data object.
        GdtSdkHelper.sendWin(this.nativeAdData, (int) price, (int) secondPrice);
    }

    @Override
    public CachedAdBase getAd() {
        return this.loader;
    }

    @Override
    public void destroy() {
        // Order: the data object first, then pending handler posts such as a queued
        // VideoStartTask, then view and listener references, then the base class.
        this.nativeAdData.destroy();
        if (this.loader.handler != null) {
            this.loader.handler.removeCallbacksAndMessages(null);
        }
        if (this.videoView != null) {
            this.videoView.clear();
        }
        this.videoView = null;
        // Drops the activity that loader holds, so it is not kept alive after destroy.
        this.loader.setActivity((Activity) null);
        if (this.videoListener != null) {
            this.videoListener = null;
        }
        this.appMiitInfo = null;
        super.destroy();
    }

    @Override
    public Bitmap getAdLogo() {
        // The logo bitmap comes from loader's ad data, not from the data object.
        return AdLogoLoader.loadLogo(this.loader.adData);
    }

    @Override
    public String getAdLogoUrl() {
        return null;
    }

    @Override
    public String getAppName() {
        if (this.appMiitInfo != null) {
            return this.appMiitInfo.getAppName();
        }
        return null;
    }

    @Override
    public long getAppPackageSize() {
        if (this.appMiitInfo != null) {
            return this.appMiitInfo.getPackageSizeBytes();
        }
        return 0;
    }

    @Override
    public String getAppVersion() {
        if (this.appMiitInfo != null) {
            return this.appMiitInfo.getVersionName();
        }
        return null;
    }

    @Override
    public String getButtonText() {
        try {
            return this.nativeAdData.getButtonText();
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public int getCreativeType() {
        // The pattern type is ORed with a fixed flag before AdDataHelper maps it to a creative
        // type.
        return AdDataHelper.toCreativeType(this.nativeAdData.getAdPatternType() | 33554432);
    }

    @Override
    public String getDesc() {
        return this.nativeAdData.getDesc();
    }

    @Override
    public String getDescriptionUrl() {
        try {
            if (this.appMiitInfo != null) {
                return this.appMiitInfo.getDescriptionUrl();
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public String getDeveloperName() {
        if (this.appMiitInfo != null) {
            return this.appMiitInfo.getAuthorName();
        }
        return null;
    }

    @Override
    public java.lang.String getHtmlSnippet() {
        return null;
    }

    @Override
    public int getDownloadStatus() {
        return this.nativeAdData.getAppStatus();
    }

    @Override
    public int getDuration() {
        return this.nativeAdData.getVideoDuration();
    }

    @Override
    public Map getExtraInfo() {
        try {
            return this.nativeAdData.getExtraInfo();
        } catch (Throwable th) {
            // If the data object throws, the extra info held by the base class is returned
            // instead.
            return super.extraInfo;
        }
    }

    @Override
    public int getHeight() {
        return this.nativeAdData.getPictureHeight();
    }

    @Override
    public String getIconUrl() {
        return this.nativeAdData.getIconUrl();
    }

    @Override
    public String getIcpNumber() {
        try {
            if (this.appMiitInfo != null) {
                return this.appMiitInfo.getIcpNumber();
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public String getImageUrl() {
        // The raw image URL and the current status go through loader.replaceImageUrl, and its
        // result is returned.
        return this.loader.replaceImageUrl(super.status, this.nativeAdData.getImgUrl());
    }

    @Override
    public List getImageUrls() {
        // The raw image list and the current status go through loader.replaceFirstImage, and its
        // result is returned.
        return this.loader.replaceFirstImage(super.status, this.nativeAdData.getImgList());
    }

    @Override
    public int getInteractionType() {
        // Returns 0 with no data object, 2 for an app ad and 1 otherwise.
        return this.nativeAdData != null ? this.nativeAdData.isAppAd() ? 2 : 1 : 0;
    }

    @Override
    public String getPermissionsUrl() {
        if (this.appMiitInfo != null) {
            return this.appMiitInfo.getPermissionsUrl();
        }
        return null;
    }

    @Override
    public String getPrivacyUrl() {
        if (this.appMiitInfo != null) {
            return this.appMiitInfo.getPrivacyAgreement();
        }
        return null;
    }

    @Override
    public int getProgress() {
        return this.nativeAdData.getProgress();
    }

    @Override
    public String getTitle() {
        return this.nativeAdData.getTitle();
    }

    public UnionType getUnionType() {
        return AdDataHelper.toUnionType(this.loader.adData);
    }

    @Override
    public int getVideoHeight() {
        int pictureHeight = this.nativeAdData.getPictureHeight();
        // A height of 0 or less falls back to loader.adData.imageHeight, while a positive picture
        // height such as 720 is returned as is.
        if (pictureHeight <= 0) {
            return this.loader.adData.imageHeight;
        }
        return pictureHeight;
    }

    @Override
    public View getVideoView() {
        try {
            // Only pattern type 2 gets a video view; every other type returns null.
            if (this.nativeAdData.getAdPatternType() != 2) {
                return null;
            }
            View mediaView;
            // Reuses the cached MediaView while it is still reachable; otherwise makes one from
            // loader's context and caches it. With no context nothing is cached, so a later call
            // tries again.
            if (this.videoView == null || this.videoView.get() == null) {
                Context context = this.loader.getContext();
                if (context != null) {
                    mediaView = new MediaView(context);
                    this.videoView = new WeakReference(mediaView);
                } else {
                    mediaView = null;
                }
            } else {
                mediaView = (View) this.videoView.get();
            }
            return mediaView;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public int getVideoWidth() {
        int pictureWidth = this.nativeAdData.getPictureWidth();
        // Same fallback as getVideoHeight, using imageWidth.
        if (pictureWidth <= 0) {
            return this.loader.adData.imageWidth;
        }
        return pictureWidth;
    }

    @Override
    public int getWidth() {
        // Unlike getVideoWidth, this has no fallback, so a missing width is returned as reported.
        return this.nativeAdData.getPictureWidth();
    }

    @Override
    public double getEcpm() {
        return this.nativeAdData.getECPM();
    }

    @Override
    public int getPriority() {
        return this.loader.priority;
    }

    public void onADClicked() {
        // The listener is cast to NativeAdsListener, so loader's listener must be of that type for
        // clicks, errors and exposures to arrive.
        if (this.loader.listener != null) {
            ((NativeAdsListener) this.loader.listener).onAdClicked(this);
        }
    }

    public void onADError(AdError adError) {
        // Errors are forwarded with type 2 plus the SDK's own code and message.
        if (this.loader.listener != null) {
            ((NativeAdsListener) this.loader.listener).onError(2, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    public void onADExposed() {
        // Exposure is reported to the listener as onAdShow.
        if (this.loader.listener != null) {
            ((NativeAdsListener) this.loader.listener).onAdShow(this);
        }
    }

    public void onADStatusChanged() {
        // Status changes go to the listener set by setNativeStatusChangeListener, if one was set.
        if (super.statusListener != null) {
            super.statusListener.onAdStatusChanged();
        }
    }

    @Override
    public void pauseAppDownload() {
        this.nativeAdData.pauseAppDownload();
    }

    @Override
    public void pauseVideo() {
        this.nativeAdData.pauseVideo();
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List clickViews, List creativeViews, FrameLayout.LayoutParams layoutParams) {
        ViewGroup parent;
        // The base class runs first, so its state is set even when the parent check below throws.
        super.registerViewForInteraction(viewGroup, clickViews, creativeViews, layoutParams);
        FrameLayout.LayoutParams bindParams;
        // Precondition: the container must already be attached to a parent, because the wrap step
        // below replaces it inside that parent.
        if (viewGroup.getParent() == null) {
            throw new InvalidParameterException("container has no parent");
        }
        NativeAdContainer nativeAdContainer;
        View view = null;
        try {
            // A custom container from viewBinder is used only if it is a NativeAdContainer, and
            // failures while reading it are ignored.
            if (super.viewBinder != null) {
                view = super.viewBinder.getCustomNativeContainer();
            }
        } catch (Throwable th) {
        }
        // Container choice: the custom container, else the parent if it is already a
        // NativeAdContainer, else a new wrapper. A second call on the same view reuses the first
        // wrapper, because the wrapper is now the parent.
        if (view == null || !(view instanceof NativeAdContainer)) {
            parent = (ViewGroup) viewGroup.getParent();
            if (parent instanceof NativeAdContainer) {
                nativeAdContainer = (NativeAdContainer) parent;
            } else {
                // Wrap the ad view in a NativeAdContainer at its original position in the parent
                int childCount = parent.getChildCount();
                int index = 0;
                // Finds the container's index. The container is a child of parent, so the loop
                // stops on it, for example at index 2 of 4 children.
                while (index < childCount && parent.getChildAt(index) != viewGroup) {
                    index++;
                }
                // Layout params are read before removal so the wrapper takes the container's index
                // and size. The container then fills the wrapper.
                android.view.ViewGroup.LayoutParams containerParams = viewGroup.getLayoutParams();
                parent.removeView(viewGroup);
                nativeAdContainer = new NativeAdContainer(viewGroup.getContext());
                nativeAdContainer.addView(viewGroup, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(nativeAdContainer, index, containerParams);
            }
        } else {
            nativeAdContainer = (NativeAdContainer) view;
        }
        // Without caller params, the bind uses 0 by 0 FrameLayout params.
        if (layoutParams == null) {
            bindParams = new FrameLayout.LayoutParams(0, 0);
        } else {
            bindParams = layoutParams;
        }
        this.nativeAdData.bindAdToView(viewGroup.getContext(), nativeAdContainer, bindParams, clickViews, creativeViews);
        MediaView mediaView = null;
        try {
            // Only a media view already made by getVideoView is bound; if it was never made or has
            // been collected, video binding is skipped.
            if (!(this.videoView == null || this.videoView.get() == null)) {
                mediaView = (MediaView) this.videoView.get();
            }
        } catch (Throwable th2) {
        }
        if (mediaView != null) {
            // A missing videoOption is replaced by a default VideoOption, which is kept on the
            // base class.
            if (super.videoOption == null) {
                super.videoOption = new VideoOption();
            }
            // Each setting is copied field by field into the SDK's own option builder.
            com.qq.e.ads.cfg.VideoOption.Builder builder = new com.qq.e.ads.cfg.VideoOption.Builder();
            builder.setAutoPlayPolicy(super.videoOption.getAutoPlayPolicy());
            builder.setAutoPlayMuted(super.videoOption.isAutoPlayMuted());
            builder.setDetailPageMuted(super.videoOption.isDetailPageMuted());
            builder.setNeedCoverImage(super.videoOption.isNeedCoverImage());
            builder.setNeedProgressBar(super.videoOption.isNeedProgressBar());
            builder.setEnableDetailPage(super.videoOption.isEnableDetailPage());
            builder.setEnableUserControl(super.videoOption.isEnableUserControl());
            // videoListener is null here unless setNativeVideoListener ran earlier.
            this.nativeAdData.bindMediaView(mediaView, builder.build(), this.videoListener);
        }
    }

    public void resume() {
        // Unlike the pause and stop calls, any throwable from resume is swallowed.
        try {
            this.nativeAdData.resume();
        } catch (Throwable th) {
        }
    }

    @Override
    public void resumeAppDownload() {
        this.nativeAdData.resumeAppDownload();
    }

    @Override
    public void resumeVideo() {
        this.nativeAdData.resumeVideo();
    }

    @Override
    public void setNativeStatusChangeListener(NativeStatusChangeListener nativeStatusChangeListener) {
        super.statusListener = nativeStatusChangeListener;
    }

    @Override
    public void setNativeVideoListener(NativeVideoListener nativeVideoListener) {
        // Each call replaces the adapter; a media view that is already bound keeps the adapter
        // object it was bound with.
        this.videoListener = new NativeVideoAdapter(this.loader, nativeVideoListener);
    }

    @Override
    public void startVideo() {
        // Playback starts 150 ms later on the main looper, through loader's handler, so
        // destroy cancels it.
        this.loader.handler.postDelayed(new VideoStartTask(this), 150);
    }

    @Override
    public void stopVideo() {
        this.nativeAdData.stopVideo();
    }

    @Override
    public void setSizePx(int reason, int winPrice) {
        // Loss prices pass through as ints. setSizeDp truncates its doubles, so 12.9 becomes
        // 12.
        GdtSdkHelper.sendLoss(this.nativeAdData, reason, winPrice);
    }
}
