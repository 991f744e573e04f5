/*
 * A splash-type ad that hosts a bid-loaded express ad and presents it through the splash
 * lifecycle. loadAd initialises the SDK and sends a request through an OwnSplashPresenter, giving
 * it a BidLoadListener built on this instance. onResult then reports onSplashLoaded. onPreShow
 * attaches the express ad's video view to the container once, and onPostShow resumes the ad.
 * expressAd is shared state: createAdView, onPreShow, onPostShow and the bid notifications each
 * check it for null, and destroy clears it.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.CommonListener;

public class ExpressContainerAd extends ReportingSplashAd implements RenderResultCallback {
    public BidResult expressAd;
    public boolean viewAttached = false;
    public FrameLayout adFrame;

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public String getClassName() {
        return ExpressContainerAd.class.getSimpleName();
    }

    @Override
    public Object getAdObject() {
        return this.expressAd;
    }

    @Override
    public int getInteractionType() {
        return this.expressAd != null ? this.expressAd.getInteractionType() : 0;
    }

    public ExpressContainerAd(Context context, AdData adData, TouchRecorderOverlay touchOverlay, SplashCallback listener) {
        super(context, adData, touchOverlay, listener);
        // The frame is built on the application context, so it holds no reference to an activity.
        this.adFrame = new FrameLayout(context.getApplicationContext());
    }

    @Override
    public View createAdView() {
        // The frame is returned only once expressAd exists; before that the view is null.
        if (this.expressAd != null) {
            return this.adFrame;
        }
        return null;
    }

    @Override
    public void onResult(boolean success) {
        // The success flag is not read, so both outcomes call onSplashLoaded.
        CommonListener listener = this.listener;
        if (listener != null) {
            ((SplashCallback) listener).onSplashLoaded(this);
        }
    }

    @Override
    public void loadAd() {
        // A destroyed instance sends no request.
        if (!this.destroyed) {
            BidLoadListener loadListener = new BidLoadListener(this);
            Context context = getContext();
            AdData adData = this.adData;
            // SDK initialisation runs before the request and uses the application context.
            AdSdkInitializer.initialize(context.getApplicationContext());
            OwnNativeAdRequest loader = new OwnSplashPresenter(context, adData, this.downloadListener, loadListener).loader;
            AdRequestUtils.requestAds(loader.payload, loader);
        }
    }

    @Override
    public void onPreShow() {
        // Everything here, super.onPreShow included, runs inside a catch-all, so failures never
        // reach the caller.
        try {
            super.onPreShow();
            // viewAttached is set before the attach attempt, so a missing container or activity is
            // not retried on a later onPreShow.
            if (this.expressAd != null && !this.viewAttached && !this.destroyed) {
                this.viewAttached = true;
                ViewGroup adContainer = getContainer();
                if (adContainer != null) {
                    NativeAdData adData = this.expressAd.getAdData();
                    Activity activity;
                    // The activity lookup runs under this instance's lock; when none is recorded,
                    // AdUtils.findActivity searches from the container instead.
                    synchronized (this) {
                        activity = getActivity();
                        if (activity == null) {
                            activity = AdUtils.findActivity(adContainer);
                        }
                    }
                    if (activity != null) {
                        View adView = AdHelper.getVideoView(activity, this.expressAd.getAdData());
                        if (adView != null) {
                            adContainer.addView(adView);
                        }
                        // The dialog handler is set even when no video view was returned.
                        adData.setDialogHandler(new ExpressAdDialogHandler(this));
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void onPostShow() {
        super.onPostShow();
        if (!this.destroyed && this.expressAd != null) {
            this.expressAd.resume();
        }
    }

    @Override
    public void destroy() {
        if (this.expressAd != null) {
            this.expressAd.destroy();
        }
        // Clearing the field after destroy makes later calls see null and skip the express ad.
        this.expressAd = null;
        super.destroy();
    }

    @Override
    public void notifyBidWin(double width, double height) {
        // Both doubles are truncated to long for setSizeDp; for example, 320.7 becomes 320.
        BidResult result = this.expressAd;
        if (result != null) {
            NativeAdData adData = result.getAdData();
            if (adData != null) {
                adData.setSizeDp((long) width, (long) height);
            }
        }
    }

    @Override
    public void notifyBidLoss(int width, int height) {
        // The int pair is passed unchanged to setSizePx.
        BidResult result = this.expressAd;
        if (result != null) {
            NativeAdData adData = result.getAdData();
            if (adData != null) {
                adData.setSizePx(width, height);
            }
        }
    }
}
