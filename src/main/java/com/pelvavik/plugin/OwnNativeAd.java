package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Native ad built from one OwnAdData. Events go to an OwnAdEventTracker tracker, and app downloads go
 * through a OwnAdClickController.
 */
public class OwnNativeAd extends AbstractNativeAd implements NativeAdData, AdMarker2 {
    public final OwnAdData adData;
    public final OwnNativeAdRequest loader;
    public final OwnAdClickController clickController;
    public final OwnAdEventTracker eventTracker;
    public ClickHandler clickHandler;
    public NativeAd.NativeVideoListener nativeVideoListener;
    public AppDownloadStatusCallback videoCallback;
    public ViewabilityMetrics metrics;
    public NativeVideoView videoView;

    /**
     * Order matters: metrics must exist before eventTracker is built, and eventTracker before it
     * is handed to clickController. Each object is passed into the next constructor.
     */
    public OwnNativeAd(OwnNativeAdRequest loader, OwnAdData adData) {
        this.videoCallback = new OwnNativeAdDownloadListener(this);
        this.loader = loader;
        this.metrics = new ViewabilityMetrics();
        this.adData = adData;
        this.eventTracker = new OwnAdEventTracker(this.adData, this.metrics);
        this.clickController = new OwnAdClickController(this.adData);
        this.clickController.setEventTracker(this.eventTracker);
        this.clickController.setClickListener(new NativeAdViewClickListener(this, loader));
        this.clickHandler = new ClickHandler(this, this.metrics, this.loader);
    }

    @Override
    public void setDialogHandler(DialogHandler handler) {
        if (this.clickController != null) {
            this.clickController.dialogHelper.callback = handler;
        }

    }

    public void trackEvent(int eventType, int value) {
        // Every event carries the bid price cast to long, so the fraction is dropped; a price of
        // 12.9 is sent as 12.
        this.eventTracker.trackEvent(eventType, (long) this.getBidPrice(), value);
    }

    public void onAction(String action) {
        // Only "close" and "skip" do anything; any other action, including null, is ignored.
        if ("close".equals(action)) {
            this.eventTracker.reportClose();
        } else if ("skip".equals(action)) {
            // Skip fires both the skip URLs and the default event's URLs, then marks "skip" as
            // reported.
            AdHelper.reportUrls(this.eventTracker.getTrackingUrls("skip"),
                    this.eventTracker.getTrackingUrls(this.eventTracker.getDefaultEvent()));
            this.eventTracker.markReported(new String[]{"skip"});
        }

    }

    @Override
    public Bitmap getAdLogo() {
        return AdUtils.toBitmap(AdLogoLoader.getLogoData(getLogoType()));
    }

    public int getLogoType() {
        int logoType;
        // Maps adExtra.logoType to the id passed to AdLogoLoader: 1 gives 3, 2 gives 2, 3 gives
        // 10, and any other value gives 1.
        switch (this.adData.adExtra.logoType) {
            case 1:
                logoType = 3;
                break;
            case 2:
                logoType = 2;
                break;
            case 3:
                logoType = 10;
                break;
            default:
                logoType = 1;
        }

        return logoType;
    }

    @Override
    public String getAppName() {
        return this.adData.iconUrl;
    }

    @Override
    public long getAppPackageSize() {
        return this.adData.fileSize;
    }

    @Override
    public String getAppVersion() {
        return this.adData.adId;
    }

    @Override
    public String getButtonText() {
        return super.getButtonText();
    }

    @Override
    public int getCreativeType() {
        return this.adData.type;
    }

    @Override
    public String getDesc() {
        return this.adData.description;
    }

    @Override
    public String getDescriptionUrl() {
        return this.adData.sourceUrl;
    }

    @Override
    public String getDeveloperName() {
        return this.adData.extraJsonRaw;
    }

    @Override
    public int getHeight() {
        return this.adData.imageHeight;
    }

    @Override
    public String getHtmlSnippet() {
        return this.adData.actionUrl;
    }

    @Override
    public String getIcpNumber() {
        return null;
    }

    @Override
    public String getIconUrl() {
        // Falls back to coverUrl when imageUrl is null or empty.
        return !TextUtils.isEmpty(this.adData.imageUrl) ? this.adData.imageUrl : this.adData.coverUrl;
    }

    @Override
    public String getImageUrl() {
        List imageUrls = this.adData.imageUrls;
        // Returns the first entry, or null when the list is null or empty.
        return imageUrls != null && !imageUrls.isEmpty() ? (String) imageUrls.get(0) : null;
    }

    @Override
    public List getImageUrls() {
        return this.adData.imageUrls;
    }

    @Override
    public int getInteractionType() {
        // 0 only when adData is null, 2 only when adData.interactionType is 2, and 1 for every
        // other value.
        int interactionType = 0;
        if (this.adData != null) {
            interactionType = 1;
            if (this.adData.interactionType == 2) {
                interactionType = 2;
            }
        }

        return interactionType;
    }

    @Override
    public String getPermissionsInfo() {
        return this.adData.extraJson;
    }

    @Override
    public Map getPermissionsMap() {
        return this.adData.extraMap;
    }

    @Override
    public String getPermissionsUrl() {
        return this.adData.sourceName;
    }

    @Override
    public String getPrivacyUrl() {
        return this.adData.sourceIcon;
    }

    @Override
    public String getTitle() {
        return this.adData.title;
    }

    public NativeAd.UnionType getUnionType() {
        return NativeAd.UnionType.ADX;
    }

    @Override
    public int getVideoHeight() {
        // Priority: a positive video height, then imageHeight, then the config default. With video
        // height 0 and imageHeight 0 the default is used. getVideoWidth follows the same order.
        int height = this.adData.imageHeight;
        if (this.adData.video != null && this.adData.video.height > 0) {
            height = this.adData.video.height;
        }

        if (height <= 0) {
            height = this.loader.config.defaultVideoHeight;
        }

        return height;
    }

    @Override
    public String getVideoUrl() {
        return this.adData.video != null ? this.adData.video.url : null;
    }

    @Override
    public View getVideoView() {
        NativeVideoView result = null;
        // Only creative type 3 gets a video view; every other type returns null. The view is built
        // once and cached. With no video URL it stays null, so the next call tries to build it
        // again.
        if (this.adData.type == 3) {
            AdMaterial video = this.adData.video;
            if (this.videoView == null) {
                NativeVideoView container;
                if (video != null && !TextUtils.isEmpty(video.url)) {
                    container = new NativeVideoView(AppContext.context);
                    container.setVideoUrl(video.url);
                    container.setCoverImage(video.text);
                    container.setTotalFileSize(video.duration);
                    int width = video.width;
                    int height = video.height;
                    // The size is recorded only when both sides are positive; otherwise the
                    // container keeps its own defaults.
                    if (width > 0 && height > 0) {
                        container.hasVideoSize = true;
                        container.aspectWidth = width;
                        container.aspectHeight = height;
                    }

                    int videoWidth = container.aspectWidth;
                    int videoHeight = container.aspectHeight;
                    container.textureView = new TextureView(container.getContext());
                    FrameLayout.LayoutParams textureParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textureParams.gravity = Gravity.CENTER;
                    container.textureView.setLayoutParams(textureParams);
                    container.coverView = new ImageView(container.getContext());
                    container.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    container.coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    container.coverView.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    container.downloadProgressView = new CircleProgressView(container.getContext());
                    FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(container.iconSize, container.iconSize);
                    progressParams.gravity = Gravity.CENTER;
                    container.downloadProgressView.setLayoutParams(progressParams);
                    container.playerControls = new PlayerControls(container.getContext(), null, 0);
                    FrameLayout.LayoutParams controlsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, container.progressBarHeight);
                    controlsParams.gravity = Gravity.BOTTOM;
                    container.playerControls.setLayoutParams(controlsParams);
                    container.placeholderView = new ImageView(container.getContext());
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(container.iconSize, container.iconSize);
                    iconParams.gravity = Gravity.CENTER;
                    container.placeholderView.setLayoutParams(iconParams);
                    container.placeholderView.setVisibility(View.GONE);
                    container.placeholderView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Add order sets stacking: the texture is at the bottom, then cover, progress
                    // and controls, with the play icon on top.
                    container.addView(container.textureView);
                    container.addView(container.coverView);
                    container.addView(container.downloadProgressView);
                    container.addView(container.playerControls);
                    container.addView(container.placeholderView);
                    // Resize runs after all children are added, so it can reach each of them.
                    container.resize(videoWidth, videoHeight);
                    if (!TextUtils.isEmpty(container.coverImage)) {
                        Context context = container.getContext();
                        BitmapLoader coverLoader = new BitmapLoader(context);
                        coverLoader.path = container.coverImage;
                        coverLoader.load(container.coverView);
                    }

                    // The controls keep their layout space but are hidden until playback shows them.
                    container.playerControls.setVisibility(View.INVISIBLE);
                    // The player is created only once per container.
                    if (container.controller == null) {
                        container.controller = new PlaybackController();
                        container.controller.attach(container.textureView, container.videoUrl);
                        container.controller.listener = new VideoEventRelay(container);
                    }

                    container.setMediaPlayerListener(new VideoPlayerListener(this));
                    if (container.focusListener == null) {
                        container.focusListener = new VideoFocusListener();
                    }

                    VideoFocusListener focusListener = container.focusListener;
                    // The attach-state listener is registered only once, so repeated calls do not
                    // stack duplicate listeners.
                    if (!focusListener.attached) {
                        focusListener.attached = true;
                        focusListener.view = container;
                        focusListener.hasFocus = container.hasWindowFocus();
                        focusListener.view.addOnAttachStateChangeListener(focusListener);
                    }

                    focusListener = container.focusListener;
                    focusListener.target = container;
                    focusListener.update();
                } else {
                    container = null;
                }

                this.videoView = container;
            }

            result = this.videoView;
        }

        return result;
    }

    @Override
    public int getVideoWidth() {
        int width = this.adData.imageWidth;
        if (this.adData.video != null && this.adData.video.width > 0) {
            width = this.adData.video.width;
        }

        if (width <= 0) {
            width = this.loader.config.defaultVideoWidth;
        }

        return width;
    }

    @Override
    public int getWidth() {
        return this.adData.imageWidth;
    }

    @Override
    public double getBidPrice() {
        return this.adData.templateType;
    }

    public int getRenderType() {
        return 0;
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void updateButtonText() {
        // Non-download ads always show the "learn more" text. Download ads map the status to a
        // label, and status 4 appends progress, e.g. 37 gives "下载中37%". Unknown statuses keep the
        // previous text.
        if (this.getInteractionType() != 2) {
            super.buttonText = "了解详情";
        } else {
            int status = super.downloadStatus;
            int progress = super.progress;
            switch (status) {
                case 0:
                    super.buttonText = "立即下载";
                    break;
                case 1:
                    super.buttonText = "立即打开";
                    break;
                case 4:
                    super.buttonText = "下载中" + progress + "%";
                    break;
                case 8:
                    super.buttonText = "立即安装";
                    break;
                case 16:
                    super.buttonText = "重新下载";
                    break;
                case 32:
                    super.buttonText = "继续下载";
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Status 1 is sticky. Otherwise, if the package in imageUrlAlt is launchable, the status is
     * set to 1. True means pause and resume do nothing.
     */
    public final boolean refreshDownloadStatus() {
        boolean launchable = false;
        if (super.downloadStatus == 1 || AdHelper.isPackageLaunchable(this.loader.context, this.adData.imageUrlAlt)) {
            super.downloadStatus = 1;
            launchable = true;
        }

        return launchable;
    }

    @Override
    public void pauseAppDownload() {
        // Skipped when the app is launchable, the dispatcher is unavailable, or the package name
        // or download URL is empty. The download task is created lazily before it is paused.
        if (!this.refreshDownloadStatus()) {
            OwnAdClickController downloader = this.clickController;
            AppDownloadManager dispatcher = AppDownloadManagerHolder.instance;
            if (!dispatcher.isDisabled()) {
                OwnAdData config = downloader.adConfig;
                if (config != null && !TextUtils.isEmpty(config.imageUrlAlt)
                        && !TextUtils.isEmpty(downloader.adConfig.downloadUrl)) {
                    if (downloader.downloadTask == null) {
                        OwnAdData current = downloader.adConfig;
                        downloader.setupDownloadTask(current.downloadUrl, current.imageUrlAlt);
                    }

                    AppDownloadManagerHolder.instance.pause(downloader.downloadTask);
                }
            }

        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup group, List clickViews, List closeViews, FrameLayout.LayoutParams
            params) {
        Activity activity = AdUtils.findActivity(group);
        // No binding for a finishing or destroyed activity; isDestroyed exists only from API 17.
        if (!activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
            int childCount = group.getChildCount();
            int index = 0;

            // Reuse a lifecycle view already attached to the container, if any
            ViewLifecycleLayout lifecycleLayout;
            while (true) {
                if (index >= childCount) {
                    lifecycleLayout = null;
                    break;
                }

                View child = group.getChildAt(index);
                if (child instanceof ViewLifecycleLayout) {
                    lifecycleLayout = (ViewLifecycleLayout) child;
                    break;
                }

                ++index;
            }

            // At most one lifecycle layout is added per container; later registrations reuse it.
            if (lifecycleLayout == null) {
                lifecycleLayout = new ViewLifecycleLayout(group.getContext());
                // Set before the add: adding to a shown container calls onAttachedToWindow at once.
                lifecycleLayout.setViewLifeCycleListener(this);
                group.addView(lifecycleLayout);
            }

            lifecycleLayout.setViewLifeCycleListener(this);
            if (this.clickController != null) {
                this.clickController.dialogHelper.activityRef = new WeakReference<>(activity);
            }

            if (clickViews != null && !clickViews.isEmpty()) {
                Iterator iterator = clickViews.iterator();

                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    // Touch and click both go to the same clickHandler instance.
                    view.setOnTouchListener(this.clickHandler);
                    view.setOnClickListener(this.clickHandler);
                }
            }

            if (closeViews != null && !closeViews.isEmpty()) {
                Iterator iterator = closeViews.iterator();

                while (iterator.hasNext()) {
                    ((View) iterator.next()).setOnClickListener(new NativeAdClickAction(this));
                }
            }

            int showMode = this.loader.config.renderType;
            // Visibility tracking runs only in show modes 5 and 6; other modes stop here.
            if (showMode != 6 && showMode != 5) {
                return;
            }

            AdVisibilityTracker tracker = VisibilityTrackerHolder.instance;
            OwnAdData data = this.adData;
            ShakeClickTarget request = new ShakeClickTarget(this, clickViews);
            try {
                tracker.containerData = data.adExtra;
                if (!tracker.isShakeOff(activity)) {
                    AdExtra extra = tracker.containerData;
                    int interval = extra.checkInterval;
                    int delay = extra.checkDelay;
                    // Values of 10 or less count 2-second steps; larger values are taken as
                    // milliseconds. checkDelay 3 gives 6000. checkDelay 0 with checkInterval 4
                    // gives 8000. Both 0 end at the 5000 default. checkDelay 15 stays 15.
                    if (delay <= 10) {
                        if (delay > 0) {
                            delay *= 2000;
                        } else if (interval <= 10) {
                            delay = interval * 2000;
                        } else {
                            delay = interval;
                        }
                    }

                    if (delay <= 0) {
                        if (interval <= 10) {
                            interval *= 2000;
                        }
                    } else {
                        interval = delay;
                    }

                    tracker.shakeThreshold = interval <= 10 ? 5000 : interval;
                    tracker.registerSensor(activity.getApplication());
                    ((ViewGroup) group.getParent()).setTag(AdUtils.getResourceId("fusion_ad_sdk_container_data"), data);
                    if (tracker.shakeThreshold <= 10) {
                        tracker.shakeThreshold = 5000;
                    }

                    String simpleName = activity.getClass().getSimpleName();
                    AdVisibilityTracker holder = VisibilityTrackerHolder.instance;
                    PendingVisibilityCheck check = new PendingVisibilityCheck(tracker, simpleName, request);
                    String key = holder.getActivityKey(activity);
                    // The pending check is keyed per activity; a new entry replaces an older one
                    // for the same key.
                    holder.shakeCallbacks.put(key, check);
                }
            } catch (Exception e) {
            }
        }

    }

    public void resume() {
    }

    @Override
    public void setSizeDp(long width, long height) {
        this.eventTracker.setTouchPosition(width, height);
    }

    @Override
    public void setSizePx(int width, int height) {
        this.eventTracker.setExpressSize(width, this.adData.templateType, height);
    }

    @Override
    public void resumeAppDownload() {
        if (!this.refreshDownloadStatus()) {
            OwnAdClickController downloader = this.clickController;
            AppDownloadManager dispatcher = AppDownloadManagerHolder.instance;
            if (!dispatcher.isDisabled()) {
                OwnAdData config = downloader.adConfig;
                if (config != null && !TextUtils.isEmpty(config.imageUrlAlt)
                        && !TextUtils.isEmpty(downloader.adConfig.downloadUrl)) {
                    if (downloader.downloadTask == null) {
                        OwnAdData current = downloader.adConfig;
                        downloader.setupDownloadTask(current.downloadUrl, current.imageUrlAlt);
                    }

                    AppDownloadManagerHolder.instance.resume(downloader.downloadTask);
                }
            }

        }
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void setNativeVideoListener(NativeAd.NativeVideoListener listener) {
        this.nativeVideoListener = listener;
    }

    public final void releaseAdView(View view) {
        Rect visibleRect = new Rect();
        // The rect stays empty when the view has no parent. metrics is shared with eventTracker,
        // so the rect is set before reportImpression.
        if (view != null && view.getParent() != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                ((View) parent).getGlobalVisibleRect(visibleRect);
            }
        }

        Activity activity = AdUtils.findActivity(view);
        if (this.clickController != null) {
            this.clickController.preloadResource();
            this.clickController.setActivity(activity);
        }

        this.metrics.updateBounds(visibleRect);
        this.eventTracker.reportImpression();
        int showMode = this.loader.config.renderType;
        // In modes 5 and 6 the tracker is registered with the application context, only once per
        // activity.
        if ((showMode == 6 || showMode == 5) && !VisibilityTrackerHolder.instance.isShakeOff(activity)) {
            VisibilityTrackerHolder.instance.registerSensor(activity.getApplicationContext());
        }

        OwnNativeAdListener listener = this.loader.listener;
        if (listener != null) {
            listener.onAdShow(this);
        }

    }

    public void onVideoProgress(long current, long total) {
        this.eventTracker.reportProgress(current, total);
    }

    /**
     * Removes the view's grandparent from the tracker's list for this activity. When the list
     * empties, the whole tracker is reset and its sensor listener is unregistered. Any exception,
     * such as a missing parent, is swallowed.
     */
    public void cleanUpView(View view) {
        int showMode = this.loader.config.renderType;
        if (showMode == 6 || showMode == 5) {
            AdVisibilityTracker tracker = VisibilityTrackerHolder.instance;
            try {
                View parent = (View) ((View) view.getParent()).getParent();
                String simpleName = AdUtils.findActivity(parent).getClass().getSimpleName();
                List views = new ArrayList<>();
                if (VisibilityTrackerHolder.instance.activityContainers.containsKey(simpleName)) {
                    views = (List) VisibilityTrackerHolder.instance.activityContainers.get(simpleName);
                }

                if (views.contains(parent)) {
                    views.remove(parent);
                }

                if (views.size() > 0) {
                    VisibilityTrackerHolder.instance.activityContainers.put(simpleName, views);
                } else {
                    if (VisibilityTrackerHolder.instance.activityContainers.containsKey(simpleName)) {
                        VisibilityTrackerHolder.instance.activityContainers.remove(simpleName);
                    }

                    try {
                        if (tracker.sensorManager != null) {
                            tracker.registered = false;
                            tracker.shakeThreshold = 5000;
                            tracker.activityContainers.clear();
                            tracker.activityCounts.clear();
                            tracker.shakeCallbacks.clear();
                            tracker.sensorManager.unregisterListener(tracker.sensorListener);
                            tracker.sensorManager = null;
                        }
                    } catch (Exception e) {
                    }
                }

                views.size();
            } catch (Exception e) {
            }
        }

        // Detaches videoCallback from the listeners keyed by the hashed package name, and drops
        // the key once its list is empty.
        AppDownloadManager dispatcher = AppDownloadManagerHolder.instance;
        OwnAdData data = this.adData;
        AppDownloadStatusCallback callback = this.videoCallback;
        if (!dispatcher.isDisabled()) {
            String packageName = data.imageUrlAlt;
            if (!TextUtils.isEmpty(packageName)) {
                String key = AdHelper.toApkFileName(packageName);
                if (!dispatcher.isDisabled()) {
                    EventDispatcher registry = dispatcher.registry;
                    if (registry.listeners.containsKey(key)) {
                        List listeners = (List) registry.listeners.get(key);
                        if (listeners.contains(callback)) {
                            listeners.remove(callback);
                        }

                        if (listeners.size() <= 0) {
                            registry.listeners.remove(key);
                        }
                    }

                    // pendingTask is cleared whenever the package name is non-empty and the
                    // dispatcher is available, even if no listener matched.
                    dispatcher.pendingTask = null;
                }
            }
        }
    }

    public OwnAdData getAdData() {
        return this.adData;
    }

    /**
     * Hands the own app download on to the slot's download listener, as a network's is: the
     * finished download (report 4000) or the install (report 5000).
     */
    public void onAppDownloadEvent(boolean installed) {
        OwnNativeAdListener listener = this.loader.listener;
        AdDownloadListener slot = listener instanceof OwnNativeAdLoaderListener ? ((OwnNativeAdLoaderListener) listener).owner.downloadListener : null;
        if (slot != null) {
            if (installed) {
                slot.onInstalled(this.adData.iconUrl, this.adData.imageUrlAlt);
            } else {
                slot.onDownloadFinished(this.adData.fileSize, this.adData.imageUrlAlt, this.adData.iconUrl);
            }
        }
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    public CachedAdBase getAd() {
        return null;
    }

    @Override
    public void destroy() {
    }
}
