/*
 * Common base for splash ads that draw into a TouchRecorderOverlay. The constructor adds the
 * overlay view to the container. attachAndShow adds the subclass's ad view to that overlay and
 * runs the pre, show and post hooks. destroy detaches the view and drops references. Subclasses
 * supply createAdView and may override the hooks. doLoad replays a stored outcome, loaded or
 * failed, to the current listener. Work posted to the main-thread handler is cancelled on destroy.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

public abstract class BaseSplashAd extends AdCandidate implements SplashAd, TouchOverlayHolder
{
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TouchRecorderOverlay container;


    public BaseSplashAd(Context context, AdData adData, TouchRecorderOverlay container, SplashCallback listener)
    {
        super(context, adData, listener);
        getClassName();
        this.container = container;
        if (container != null)
            container.addOverlayView(context);

    }

    @Override
    public int getAdType()
    {
        return 0;
    }

    public void onPreShow()
    {

    }

    public void onShowAd()
    {

    }

    public void onPostShow()
    {

    }

    @Override
    public void setDownloadConfirmListener(DownloadAdConfirmListener listener)
    {

    }

    public void attachAndShow()
    {
        // Once destroyed, the whole show sequence is skipped.
        if (!this.destroyed)
        {
            onPreShow();
            try
            {
                View adView = this.createAdView();

                // A view that already has a parent is not added again, because Android throws when
                // a view is given a second parent.
                if ((adView != null) && (this.getAdContainer() != null) && (adView.getParent() == null))
                    this.getAdContainer().addView(adView);

                onShowAd();
            } catch (Exception e)
            {
            }
            // onPostShow runs even when createAdView or onShowAd threw, since that exception is
            // swallowed above.
            onPostShow();
        }

    }

    public ViewGroup getContainer()
    {
        return this.container != null ? this.container.getContainer() : null;
    }

    public ViewGroup getAdContainer()
    {
        // Returns the overlay only while the weak reference still holds it; otherwise null, and
        // attachAndShow then skips adding the view.
        if (this.container != null && this.container.overlayRef != null && container.overlayRef.get() != null)
            return (ViewGroup) this.container.overlayRef.get();
        else
            return null;
    }

    public String getClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public void destroy()
    {
        try
        {
            super.destroy();
            this.destroyed = true;
            // Passing null removes every pending callback and message on this handler.
            if (this.mainHandler != null)
                this.mainHandler.removeCallbacksAndMessages(null);

            View adView = this.createAdView();
            if (adView != null) {
                AdUtils.removeFromParent(adView);
            }

            // After these fields are cleared, doLoad finds a null listener and reports nothing.
            this.listener = null;
            this.owner = null;
            this.adData = null;
            this.extra = null;
        } catch (Exception e)
        {
        }

    }

    @Override
    public TouchRecorderOverlay getTouchOverlay()
    {
        return this.container;
    }

    @Override
    public CommonListener createDefaultListener()
    {
        // The default listener ignores every event.
        return new NoOpSplashListener();
    }

    @Override
    public void doLoad()
    {
        // Loaded takes precedence over failed, and if neither is set nothing is reported; a
        // failure is sent with sub-code -1 and this ad's type.
        if (this.listener != null)
            if (this.isLoaded())
                ((SplashCallback) this.listener).onSplashLoaded(this);
            else if (this.isFailed())
                ((SplashCallback) this.listener).onError(getAdType(), -1, "splash cached error");

    }

    public abstract View createAdView();
}
