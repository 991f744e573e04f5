/*
 * Presents one SDK feed ad through the plugin's NativeAd interface, reading title, images, sizes,
 * compliance details and price from the SDK object and falling back to the session's adData
 * defaults. The same object is the SDK's interaction and download listener. Clicks and shows go to
 * the session listener as NativeAdsListener calls. Download events update the inherited progress
 * and download status, and finish and install are also forwarded to the session's
 * downloadListener. Video ads (ad type 18) take a separate path: getVideoView lazily builds a
 * container whose id registerViewForInteraction later binds as the media view.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CSJ 原生广告。
 */
public class TtFeedNativeAd extends AbstractNativeAd implements NativeAd, TTNativeAd.AdInteractionListener, TTAppDownloadListener {

    /**
     * The adapter supplies ad type, adData, context, activity, listeners and image URL rewriting;
     * its listener fields are read when each event fires.
     */
    public final TtFeedAdapter session;
    public final TTFeedAd feedAd;
    /**
     * Taken once in the constructor; when it is null, pauseAppDownload and resumeAppDownload do
     * nothing.
     */
    public final DownloadStatusController downloadStatusController;
    public boolean videoMode;
    public FrameLayout videoContainer;
    /**
     * Stays NO_ID until getVideoView creates the container; registerViewForInteraction binds a
     * media view id only once it has been set.
     */
    public int mediaViewId = View.NO_ID;
    /**
     * Stays null when the SDK call throws, in which case every compliance getter returns null.
     */
    public ComplianceInfo complianceInfo;

    public TtFeedNativeAd(TtFeedAdapter session, TTFeedAd feedAd) {
        this.session = session;
        this.feedAd = feedAd;
        this.downloadStatusController = feedAd.getDownloadStatusController();
        // getCreativeType() reads both session and feedAd, so both must be assigned before this
        // line.
        this.videoMode = getCreativeType() == 4;

        try {
            // 这个方法可能报错。
            this.complianceInfo = feedAd.getComplianceInfo();
        } catch (Throwable ignore) {
        }
    }

    @Override
    public int getAdType() {
        return session.getAdType();
    }

    @Override
    public CachedAdBase getAd() {
        return session;
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    @Override
    public Bitmap getAdLogo() {
        // The returned bitmap comes from AdLogoLoader for the session's adData.
        feedAd.getAdLogo();
        return AdLogoLoader.loadLogo(session.adData);
    }

    @Override
    public String getAppName() {
        return complianceInfo != null ? complianceInfo.getAppName() : null;
    }

    @Override
    public String getAppVersion() {
        return complianceInfo != null ? complianceInfo.getAppVersion() : null;
    }

    @Override
    public String getButtonText() {
        // Fills the inherited buttonText from the SDK only when it is null or empty, then lets the
        // parent return it, so a text set earlier takes precedence.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = feedAd.getButtonText();
        }
        return super.getButtonText();
    }

    @Override
    public int getCreativeType() {
        // Packs the ad type into the high byte and the SDK image mode into the low bits; for ad
        // type 18 and image mode 5 the key is (18 << 24) | 5 = 301989893 before toCreativeType
        // maps it.
        return AdDataHelper.toCreativeType((getAdType() << 24) | feedAd.getImageMode());
    }

    @Override
    public String getDesc() {
        return feedAd.getDescription();
    }

    @Override
    public String getDescriptionUrl() {
        try {
            // 这个方法可能报错。
            return complianceInfo != null ? complianceInfo.getFunctionDescUrl() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getDeveloperName() {
        return complianceInfo != null ? complianceInfo.getDeveloperName() : null;
    }

    @Override
    public int getDuration() {
        return (int) feedAd.getVideoDuration();
    }

    @Override
    public Map getExtraInfo() {
        Map map;
        try {
            // If the SDK call throws, the inherited extraInfo map is returned instead; a null from
            // the SDK is returned as is.
            map = feedAd.getMediaExtraInfo();
        } catch (Throwable ignore) {
            map = super.extraInfo;
        }
        return map;
    }

    @Override
    public int getHeight() {
        // Width falls back to adData.defaultSize but height falls back to adData.defaultHeight;
        // the first image's height is used only when it is positive.
        int defaultHeight = session.adData.defaultHeight;
        TTImage firstImage = getFirstImage();
        if (firstImage != null && firstImage.getHeight() > 0) {
            return firstImage.getHeight();
        }
        return defaultHeight;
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
        TTImage icon = feedAd.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public String getImageUrl() {
        TTImage firstImage = getFirstImage();
        // The first image URL passes through session.replaceImageUrl with the inherited status, so
        // the returned URL may differ from the SDK's.
        return firstImage != null ? session.replaceImageUrl(status, firstImage.getImageUrl()) : null;
    }

    @Override
    public List getImageUrls() {
        List<String> urls = new ArrayList<>();
        List<TTImage> imageList = feedAd.getImageList();
        // A null image list is treated as empty, so replaceFirstImage is still called, with an
        // empty list.
        for (TTImage image : imageList != null ? imageList : new ArrayList<TTImage>()) {
            urls.add(image.getImageUrl());
        }
        return session.replaceFirstImage(status, urls);
    }

    @Override
    public int getInteractionType() {
        // Maps SDK interaction type 4 to 2 and any other SDK value to 1, and returns 0 only when
        // feedAd is null.
        if (feedAd != null) {
            if (feedAd.getInteractionType() == 4) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Map getPermissionsMap() {
        return complianceInfo != null ? complianceInfo.getPermissionsMap() : null;
    }

    @Override
    public String getPermissionsUrl() {
        try {
            // 这个方法可能报错。
            return complianceInfo != null ? complianceInfo.getPermissionUrl() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getPrivacyUrl() {
        return complianceInfo != null ? complianceInfo.getPrivacyUrl() : null;
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public NativeAd.UnionType getUnionType() {
        return AdDataHelper.toUnionType(session.adData);
    }

    @Override
    public int getVideoHeight() {
        // Tries the ad view height, then the video cover image height, then adData.defaultSize,
        // moving on whenever a value is zero or negative; for example, a view height of 0 and a
        // cover height of 720 give 720.
        int height = feedAd.getAdViewHeight();
        if (height <= 0) {
            TTImage firstImage = feedAd.getVideoCoverImage();
            if (firstImage != null && firstImage.getHeight() > 0) {
                height = firstImage.getHeight();
            }
        }

        if (height <= 0) {
            height = session.adData.defaultSize;
        }

        return height;
    }

    @Override
    public View getVideoView() {
        View videoView = null;
        // For a video ad the SDK view is never returned: the result is the lazily made container
        // when videoMode is set, otherwise null; non-video ads return feedAd.getAdView().
        if (isVideoAd()) {
            if (videoMode) {
                if (videoContainer == null) {
                    try {
                        Context ctx = session.getContext();
                        // Without a context, or if creating the view throws, videoContainer stays
                        // null and a later call tries again.
                        if (ctx != null) {
                            videoContainer = new FrameLayout(ctx);
                            // The generated id is also stored in mediaViewId, so
                            // registerViewForInteraction can name this container as the media
                            // view.
                            videoContainer.setId(mediaViewId = View.generateViewId());
                        }
                    } catch (Exception ignore) {
                    }

                }
                videoView = videoContainer;
            }
        } else {
            if (feedAd != null) {
                videoView = feedAd.getAdView();
            }
        }
        return videoView;
    }

    @Override
    public int getVideoWidth() {
        int width = feedAd.getAdViewWidth();
        if (width <= 0) {
            TTImage firstImage = feedAd.getVideoCoverImage();
            if (firstImage != null && firstImage.getWidth() > 0) {
                width = firstImage.getWidth();
            }
        }

        if (width <= 0) {
            width = session.adData.defaultSize;
        }

        return width;
    }

    @Override
    public int getWidth() {
        int defaultWidth = session.adData.defaultSize;
        TTImage firstImage = getFirstImage();
        if (firstImage != null && firstImage.getWidth() > 0) {
            return firstImage.getWidth();
        }
        return defaultWidth;
    }

    @Override
    public double getEcpm() {
        // Only a video session in biddingType 1 reads the mediation show eCPM; a missing manager,
        // missing info or blank string falls back to getSafePrice().
        if (isVideoAd()) {
            if (session.biddingType == 1) {
                MediationBaseManager mediationManager = feedAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        final String ecpmStr = showEcpm.getEcpm();
                        if (ecpmStr != null && !TextUtils.isEmpty(ecpmStr.trim())) {
                            return Double.parseDouble(ecpmStr.trim());
                        }
                    }
                }
            }
        }

        // 其它情况按，返回默认值。
        return getSafePrice();
    }

    @Override
    public int getPlatform() {
        return session.adData.platform;
    }

    public final TTImage getFirstImage() {
        // Returns null when the list is null or empty; getWidth, getHeight and getImageUrl treat
        // that as having no image.
        List<TTImage> imageList = feedAd.getImageList();
        return imageList != null && imageList.size() > 0 ? imageList.get(0) : null;
    }

    // region 特定于 NativeAd 类实现的其它方法

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        if (session.listener != null) {
            ((NativeAdsListener) session.listener).onAdClicked(this);
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        if (session.listener != null) {
            ((NativeAdsListener) session.listener).onAdClicked(this);
        }
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        if (session.listener != null) {
            ((NativeAdsListener) session.listener).onAdShow(this);
        }
    }

    // endregion

    // region 实现下载状态更新的接口方法

    @Override
    public void onDownloadActive(long total, long current, String fileName, String appName) {
        // Computes a percentage from byte counts, multiplying before dividing to keep integer
        // precision: total 2000 and current 500 give 50. A total of zero or less gives 0, which
        // avoids division by zero, and a negative result leaves the previous progress in place.
        int progress = total <= 0 ? 0 : (int) (current * 100L / total);
        if (progress >= 0) {
            super.progress = progress;
        }

        // Status 4 is set on every progress event, even when progress was not updated.
        setDownloadStatus(4);
    }

    @Override
    public void onDownloadFailed(long total, long current, String fileName, String appName) {
        super.progress = 0;

        setDownloadStatus(16);
    }

    @Override
    public void onDownloadFinished(long total, String fileName, String appName) {
        // The session's downloadListener learns of the finish before progress is set to 100 and
        // status to 8.
        if (session.downloadListener != null) {
            session.downloadListener.onDownloadFinished(total, fileName, appName);
        }

        super.progress = 100;
        setDownloadStatus(8);
    }

    @Override
    public void onDownloadPaused(long total, long current, String fileName, String appName) {
        setDownloadStatus(32);
    }

    @Override
    public void onIdle() {
        setDownloadStatus(0);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (session.downloadListener != null) {
            session.downloadListener.onInstalled(fileName, appName);
        }
        setDownloadStatus(1);
    }

    // endregion

    public final boolean isVideoAd() {
        // Ad type 18 is the only value treated as video; it selects the media-binder path in
        // registerViewForInteraction and gates the mediation lookup in getEcpm.
        return getAdType() == 18;
    }

    @Override
    public void pauseAppDownload() {
        if (downloadStatusController != null) {
            downloadStatusController.changeDownloadStatus();
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup parent, List clickViews, List creativeViews, FrameLayout.LayoutParams layoutParams) {
        super.registerViewForInteraction(parent, clickViews, creativeViews, layoutParams);

        if (isVideoAd()) {
            try {
                // Finds the media container from the session's touchListener and parent; if it is
                // null or any step throws, the Throwable is swallowed and no SDK registration
                // happens.
                ViewGroup mediaContainer = AdDataHelper.findMediaContainer(session.touchListener, parent);

                // The SDK binder is keyed by view id, so a container without one gets a generated
                // id first.
                if (mediaContainer.getId() == View.NO_ID) {
                    mediaContainer.setId(View.generateViewId());
                }
                MediationViewBinder.Builder builder = new MediationViewBinder.Builder(mediaContainer.getId());

                // The media view id is added only when getVideoView has already built the
                // container; otherwise the binder holds the container id alone.
                if (videoMode && mediaViewId != View.NO_ID) {
                    builder.mediaViewIdId(mediaViewId);
                }

                Activity activity = null;
                // Locks on the session while reading its activity, falling back to the activity
                // found from parent's view tree; with neither, registration is skipped.
                synchronized (session) {
                    activity = session.getActivity();
                    if (activity == null) {
                        activity = AdUtils.findActivity(parent);
                    }
                }

                if (activity != null) {
                    feedAd.registerViewForInteraction(activity, mediaContainer, clickViews, null, creativeViews, this, builder.build());
                }
            } catch (Throwable e) {
            }
        } else {
            // Non-video ads skip the media binder and register directly with parent, the click and
            // creative views, and this object.
            feedAd.registerViewForInteraction(parent, null, clickViews, null, creativeViews, null, this);
        }
    }

    @Override
    public void resume() {
        // nothing to do.
    }

    @Override
    public void resumeAppDownload() {
        if (downloadStatusController != null) {
            downloadStatusController.changeDownloadStatus();
        }
    }

    @Override
    public void setNativeStatusChangeListener(NativeStatusChangeListener listener) {
        // Setting a status listener also registers this object as the SDK download listener, so
        // download events reach the status handling above once a listener is set.
        this.statusListener = listener;

        if (feedAd != null) {
            feedAd.setDownloadListener(this);
        }
    }
}
