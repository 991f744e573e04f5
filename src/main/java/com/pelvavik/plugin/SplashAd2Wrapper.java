/*
 * Adapts a ShowableSplashAd to the SplashAd2 interface expected by the loader's listener. Fetching
 * fires onAdReceive, which is looked up reflectively on SplashAd2Listener. Showing first attaches
 * the ad's touch overlay to the host container and then asks the ad to show itself. Most queries
 * forward to the ad and return 0 or UNKNOWN when it is null or throws. destroy clears the loader's
 * listener so that no later callback reaches it.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;

import java.lang.reflect.Method;

/**
 * Wraps a ShowableSplashAd as SplashAd2. The flags loaded, contextBound and shown each let their
 * step run at most once per wrapper.
 */
public class SplashAd2Wrapper implements SplashAd2 {
    public final SplashAdLoader loader;
    public final ShowableSplashAd splashAd;

    public boolean loaded;
    public boolean contextBound;
    public boolean shown;

    public SplashAd2Wrapper(SplashAdLoader loader, ShowableSplashAd splashAd) {
        this.loader = loader;
        this.loaded = false;
        this.contextBound = false;
        this.shown = false;
        this.splashAd = splashAd;
    }

    public final void notifyAdReceive() {
        //避免重调
        if (!loaded) {
            loaded = true;
        } else {
            return;
        }
        // This cast sits outside the try block, so a loader listener of another type throws
        // ClassCastException to the caller.
        SplashAd2Listener listener = (SplashAd2Listener) this.loader.listener;
        if (listener != null) {
            try {
                // The method is looked up by name with no parameters. If the lookup or the
                // invocation fails, the exception is swallowed and no callback fires.
                Method onAdReceive = SplashAd2Listener.class.getDeclaredMethod("onAdReceive");
                if (onAdReceive != null) {
                    onAdReceive.invoke(listener);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        // With the listener cleared, a later notifyAdReceive finds null and skips the callback.
        this.loader.listener = null;
    }

    @Override
    public void fetchAd() {
        notifyAdReceive();
    }

    @Override
    public void fetchAndShowAd(ViewGroup viewGroup) {
        // Both steps are guarded, so calling fetchAd and then fetchAndShowAd notifies once and
        // shows once.
        notifyAdReceive();
        showAd(viewGroup);
    }

    @Override
    public int getEcpm() {
        try {
            if (splashAd != null) {
                return splashAd.getEcpm();
            }
        } catch (Throwable t) {

        }
        return 0;
    }

    @Override
    public int getInteractionType() {
        try {
            if (splashAd != null) {
                return splashAd.getInteractionType();
            }
        } catch (Throwable t) {

        }
        return 0;
    }

    @Override
    public NativeAd.UnionType getUnionType() {
        return splashAd != null ? splashAd.getUnionType() : NativeAd.UnionType.UNKNOWN;
    }

    @Override
    public boolean isValid() {
        // With no splash ad present, the wrapper still counts as valid.
        return splashAd == null || splashAd.isValid();
    }

    @Override
    public void setDownloadConfirmListener(DownloadAdConfirmListener downloadAdConfirmListener) {
        try {
            if (splashAd != null) {
                splashAd.setDownloadConfirmListener(downloadAdConfirmListener);
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // A call with a null container leaves contextBound false, so a later call with a real
        // container can still attach the overlay.
        if (!contextBound && viewGroup != null && splashAd != null) {
            Context context = viewGroup.getContext();
            // splashAd must also implement TouchOverlayHolder, or this cast throws.
            TouchRecorderOverlay overlay = ((TouchOverlayHolder) splashAd).getTouchOverlay();
            if (overlay != null) {
                overlay.addDispatchView(viewGroup);
                overlay.addOverlayView(context);
            }
            contextBound = true;
        }
        // This step does not depend on the overlay step above. A null container still reaches
        // splashAd.showAd, and shown then blocks any repeat.
        if (!shown && splashAd != null) {
            splashAd.showAd(viewGroup);
            shown = true;
        }
    }
}
