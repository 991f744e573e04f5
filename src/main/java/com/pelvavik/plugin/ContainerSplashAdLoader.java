package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAdListener;

public class ContainerSplashAdLoader extends ListAdBase {
    public final WeakHolder container;
    public boolean overlayAttached = false;

    public ContainerSplashAdLoader(Context context, ViewGroup viewGroup, SplashAdListener splashAdListener) {
        super(context, splashAdListener);
        this.container = new WeakHolder(viewGroup);
    }

    @Override
    public AdPickerBase createLoader(Context context, int pos) {
        return new SplashAdPicker(context, new SplashLoaderCallback(this, pos), pos);
    }

    @Override
    public void handleResult(Object result) {
        SplashAd splashAd = (SplashAd) result;
        CommonListener commonListener = this.listener;
        // Only non-null ShowableSplashAd results are reported and shown; anything else is silently
        // ignored.
        if (commonListener != null && splashAd != null && (splashAd instanceof ShowableSplashAd)) {
            ((SplashAdListener) commonListener).onSplashAdLoad(splashAd);
            ShowableSplashAd splashAdWrapper2 = (ShowableSplashAd) splashAd;
            ViewGroup viewGroup = (ViewGroup) this.container.get();
            if (viewGroup != null) {
                // the touch overlay is attached to the container only once
                if (!this.overlayAttached) {
                    Context context = viewGroup.getContext();
                    TouchRecorderOverlay overlay = ((TouchOverlayHolder) splashAdWrapper2).getTouchOverlay();
                    if (overlay != null) {
                        overlay.addDispatchView(viewGroup);
                        overlay.addOverlayView(context);
                    }
                    // Set even when the overlay is null, so a later result never retries attaching.
                    this.overlayAttached = true;
                }
                // Shown for every qualifying result that arrives while the container is still
                // present.
                splashAdWrapper2.showAd(viewGroup);
            }
        }
    }
}
