package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Presents a loaded native splash ad. It renders the image, an optional title image, the logo and
 * a skip control with a countdown of 5 into the caller's container.
 */
public class OwnSplashPresenter implements BidResult, OwnNativeAdListener {
    public final OwnNativeAdRequest loader;
    public final OwnSplashAdListener listener;
    public List imageUrls;
    public SplashSkipController skipController;
    public boolean destroyed = false;
    public NativeAdData nativeAd;
    public String titleImageUrl;
    public WeakReference activityRef;
    public Context context;

    public OwnSplashPresenter(Context context, AdData request,
        AdDownloadListener callback, OwnSplashAdListener listener) {
        // Forces ad style 5 on the request before the loader is built from it.
        request.renderType = 5;
        // An Activity is held only weakly and the application context is kept, so getContext
        // returns null once the Activity is collected.
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }

        loader = new OwnNativeAdRequest(this.context, request, this);
        this.listener = listener;
        imageUrls = request.getImageUrls();
        titleImageUrl = request.getTitleImage();

    }

    @Override
    public void render(ViewGroup container, final RenderResultCallback callback) {
        if (destroyed) return;
        // Context falls back to the container's and then to AppContext. With neither, nothing is
        // drawn.
        Context context = getContext();
        if (context == null) {
            context = container != null ? container.getContext() : AppContext.context;
        }
        if (context == null) {
            return;
        }
        // activity 随时间销毁问题
        boolean isIgnore = false;
        try {
            // Skips a finishing or destroyed Activity. Below API 17 only isFinishing can be
            // checked. Anything thrown here is swallowed and rendering goes on.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    isIgnore = true;
                } else if (Build.VERSION.SDK_INT < 17) {

                } else if (activity.isDestroyed()) {
                    isIgnore = true;
                }
            }
        } catch (Throwable e) {
        }
        if (isIgnore) {
            return;
        }
        {
            // Assumes onNativeAdLoad has set nativeAd to a OwnNativeAd. From here on container
            // is dereferenced.
            skipController = new SplashSkipController(context, ((OwnNativeAd) nativeAd).adData, listener);
            container.removeAllViews();
            FrameLayout layout = new FrameLayout(context);
            ImageView defaultSplash = new ImageView(context);
            defaultSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
            SplashImageRenderer imageRenderer = new SplashImageRenderer(context, callback);
            imageRenderer.render(container, nativeAd.getImageUrl());
            FrameLayout imageContainer = imageRenderer.container;
            //绘制标题图片
            if (!TextUtils.isEmpty(this.titleImageUrl)) {
                int w = context.getResources().getDisplayMetrics().widthPixels;
                int h = context.getResources().getDisplayMetrics().heightPixels;
                if (w > 0 && h > 0 && imageContainer instanceof FrameLayout) {
                    ImageView titleImageView = new ImageView(context);
                    // The title image is centered at 4/5 of screen width by half of screen height.
                    // On 1080x1920 that is 864x960.
                    FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(w * 4 / 5, h / 2);
                    textParams.gravity = Gravity.CENTER;
                    titleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageContainer.addView(titleImageView, textParams);

                    BitmapLoader loader = new BitmapLoader(context);
                    loader.path = this.titleImageUrl;
                    loader.load(titleImageView);
                }
            }
            layout.addView(imageContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AdLogoLoader.addLogo(context, layout, 1);
            // 展示跳过
            SplashSkipController controller = skipController;
            NativeAdViewRegistrar skipHandler = new NativeAdViewRegistrar(this, imageContainer);
            try {
                RelativeLayout skipLayout = new RelativeLayout(layout.getContext());
                layout.addView(skipLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int sdkInt = Build.VERSION.SDK_INT;
                // Up to API 23 the controller attaches only once the skip layout is in a window.
                // isAttachedToWindow needs API 19, so older versions always wait for the attach
                // listener.
                if (sdkInt <= 23) {
                    if (sdkInt >= 19 && skipLayout.isAttachedToWindow()) {
                        controller.showOnce(skipLayout, skipHandler);
                    } else {
                        skipLayout.addOnAttachStateChangeListener(
                            new SkipViewAttachListener(controller, skipLayout, skipHandler));
                    }
                } else {
                    controller.showOnce(skipLayout, skipHandler);
                }
                controller.addSkipView(skipLayout);
                // The countdown starts at 5 and the label shows it at once. Errors while building
                // the skip UI are swallowed so the ad still shows.
                controller.countdown = 5;
                WeakReference skipViewRef = controller.skipViewRef;
                TextView skipView;
                if (skipViewRef != null) {
                    skipView = (TextView) skipViewRef.get();
                } else {
                    skipView = null;
                }
                if (skipView != null) {
                    skipView.setText(AdUtils.formatCountdown(controller.countdown));
                }
            } catch (Exception e) {
            }

        }

    }

    @Override
    public long getPrice() {
        // 0 until an ad has loaded.
        return (nativeAd != null) ? (long) nativeAd.getBidPrice() : 0L;
    }

    @Override
    public void pause() {
        if (skipController != null && skipController.timer != null) {
            skipController.timer.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void resume() {
        // Pending ticks are cleared before one is queued, so repeated calls never stack. The delay
        // is the configured tickInterval, or 1000 ms without an ad listener.
        if (skipController != null && skipController.timer != null) {
            skipController.timer.removeCallbacksAndMessages(null);
            Message msg = Message.obtain();
            msg.what = 0;

            skipController.timer.sendMessageDelayed(msg, skipController.adData != null ? skipController.adData.adExtra.tickIntervalMs : 1000L);
        }
    }

    @Override
    public void destroy() {

        // The flag is set first so render and onError become no-ops. Then the ad, timer
        // messages, weak refs, URLs and context are dropped.
        destroyed = true;
        titleImageUrl = null;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (skipController != null) {
            if (skipController.timer != null) {
                skipController.timer.removeCallbacksAndMessages(null);
            }
            if (skipController.callbackRef != null) {
                skipController.callbackRef.clear();
                skipController.callbackRef = null;
            }
            if (skipController.skipViewRef != null) {
                TextView tv = (TextView) skipController.skipViewRef.get();
                if (tv != null) {
                    tv.removeCallbacks(null);
                }
                skipController.skipViewRef.clear();
                skipController.skipViewRef = null;
            }

            skipController.adData = null;
        }
        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }
        context = null;
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    /**
     * Null after destroy or once a weakly held Activity is collected. The callbacks below treat
     * null as gone.
     */
    public final Context getContext() {
        if (activityRef != null) {
            return ((Context) activityRef.get());
        }
        return context;
    }

    @Override
    public int getInteractionType() {
        return (nativeAd != null) ? nativeAd.getInteractionType() : 0;
    }

    @Override
    public void onError(int code, String message) {
        // Only this callback also checks destroyed; the others check listener and context.
        if (!destroyed && listener != null && getContext() != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onNativeAdLoad(List list) {
        // Expects at least one ad, and only the first is kept.
        nativeAd = ((NativeAdData) list.get(0));
        if (listener != null && getContext() != null) {
            listener.onBidLoaded(this);
        }

    }

    @Override
    public void onAdClicked(NativeAdData data, View view) {
        if (listener != null && getContext() != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShow(NativeAdData data) {
        if (listener != null && getContext() != null) {
            listener.onAdShow();
        }
    }

    @Override
    public OwnAdEventTracker getTracker() {
        return (nativeAd instanceof OwnNativeAd) ? ((OwnNativeAd) nativeAd).eventTracker : null;
    }

    @Override
    public NativeAdData getAdData() {
        return nativeAd;
    }
}
