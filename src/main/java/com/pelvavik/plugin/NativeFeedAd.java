/*
 * Presents one GDT unified native ad as an express video view. The constructor builds a black
 * NativeAdContainer holding a MediaView. render binds the ad to that container and the video to
 * the MediaView, with this object as both event and media listener, and the callbacks forward to
 * the owner's listener. destroy and resume pass straight through to the native ad.
 */
package com.pelvavik.plugin;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a GDT unified native video ad in its own container. It relays ad and video events to the
 * owner's listener, which must be an ExpressVideoSlotListener.
 */
public class NativeFeedAd extends NativeExpressVideoAdBase implements NativeADEventListener, NativeADMediaListener {

    /**
     * Source of contexts, adData and the listener. The listener is read at each callback, so a
     * listener set later is still used.
     */
    public final GdtExpressVideoAd owner;

    public final NativeUnifiedADData nativeAd;

    public final NativeAdContainer adContainer;

    public final MediaView mediaView;

    /**
     * Weak reference to adContainer. Because the adContainer field also holds it strongly, get
     * returns the container while this object is reachable.
     */
    public final WeakReference viewRef;

    public NativeFeedAd(GdtExpressVideoAd owner, NativeUnifiedADData nativeAd) {
        this.owner = owner;
        this.nativeAd = nativeAd;
        // The media view is added as the container's only child before any binding happens.
        this.adContainer = new NativeAdContainer(GdtExpressVideoAd.contextOf(owner));
        this.mediaView = new MediaView(GdtExpressVideoAd.contextOfAd(owner));
        this.adContainer.setBackgroundColor(Color.BLACK);
        this.adContainer.addView(this.mediaView);
        this.viewRef = new WeakReference(this.adContainer);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public View getNativeExpressView() {
        return (View) viewRef.get();
    }

    @Override
    public void render() {
        // These layout params, 46 by 14 dp at the bottom end with 10 dp margins, are handed to
        // bindAdToView along with the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                AdUtils.dp2px(owner.context, 46), AdUtils.dp2px(owner.context, 14));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.rightMargin = AdUtils.dp2px(owner.context, 10);
        layoutParams.bottomMargin = AdUtils.dp2px(owner.context, 10);
        // The event listener is set before binding, so exposure and click callbacks reach this
        // object.
        nativeAd.setNativeAdEventListener(this);

        // Cover image and progress bar are on, the detail page is enabled and user control is off.
        // Both mute flags are set to the opposite of adData.videoMuted.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(!owner.adData.videoMuted);
        builder.setDetailPageMuted(!owner.adData.videoMuted);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        // The media view is the only clickable view, and the same list is passed for both view
        // arguments of bindAdToView.
        List<View> clickableViews = new ArrayList<View>();
        List<View> customViews = new ArrayList<View>();
        clickableViews.add(this.mediaView);
        customViews.add(this.mediaView);
        nativeAd.bindAdToView(owner.context, adContainer, layoutParams, clickableViews, clickableViews);
        // Binding the media view with this as the media listener routes video state to the onVideo
        // callbacks below.
        nativeAd.bindMediaView(mediaView, builder.build(), this);
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    /**
     * Each callback drops the event when the owner has no listener. A listener that is set must be
     * an ExpressVideoSlotListener, or the cast throws.
     */
    @Override
    public void onADExposed() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onAdShow(this);
        }
    }

    @Override
    public void onADClicked() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onAdClicked(this, (View) viewRef.get());
        }
    }

    /**
     * Ad errors go to onError with ad type 2 and GDT's code and message. Video errors go
     * separately to onVideoError.
     */
    @Override
    public void onADError(AdError adError) {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onError(2, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    /**
     * Status changes, video init, loading, video clicks and stop are all ignored.
     */
    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoCached(this);
        }
    }

    /**
     * Only the load event is forwarded; the duration argument is not passed on.
     */
    @Override
    public void onVideoLoaded(int duration) {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoLoad(this);
        }
    }

    @Override
    public void onVideoStart() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdStartPlay(this);
        }
    }

    @Override
    public void onVideoPause() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdPaused(this);
        }
    }

    @Override
    public void onVideoResume() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdContinuePlay(this);
        }
    }

    @Override
    public void onVideoClicked() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoCompleted() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdComplete(this);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoError(this, adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
