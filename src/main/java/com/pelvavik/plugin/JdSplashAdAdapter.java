/*
 * A JD splash ad adapter: loadAd initializes the JD SDK, builds placement params (tolerate time,
 * skip time, click area and size in dp), and creates and loads a JadSplash whose events go to a
 * JadAdListener bound to this adapter. showAd then relies on the base class to attach and show,
 * and getAdObject exposes the JadSplash once loaded.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JdSplashAdAdapter extends ReportingSplashAd implements ShowableSplashAd {
    // 开屏广告对象
    public JadSplash splashAd;

    public JdSplashAdAdapter(Context context, AdData adData, TouchRecorderOverlay touchRecorderOverlay, SplashCallback listener) {
        super(context, adData, touchRecorderOverlay, listener);
    }

    /**
     * Maps clickAreaType to an SDK value: empty or "open" gives 2, "close" gives 3, "openFalse"
     * gives 1, and any other text gives 2. A throwable is swallowed, leaving the builder without
     * an area type.
     */
    public final void applySplashClickArea(JadPlacementParams.Builder paramBuilder, AdData adData) {
        try {
            int clickArea = 2;
            String clickAreaType = adData.clickAreaType;
            if (!TextUtils.isEmpty(clickAreaType) && !clickAreaType.equals("open")) {
                if (clickAreaType.equals("close")) {
                    clickArea = 3;
                } else if (clickAreaType.equals("openFalse")) {
                    clickArea = 1;
                }
            }
            paramBuilder.setSplashAdClickAreaType(clickArea);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public Object getAdObject() {
        return this.splashAd;
    }

    @Override
    public void loadAd() {
        // The SDK is initialized with the app id before the placement and splash objects are
        // built.
        AdInitializer.initJdOld(context, this.adData.appId);

        // loadTimeout in milliseconds is turned into seconds, e.g. 5000 gives 5. Anything under
        // one second, including 0, keeps the 3.5-second default.
        float timeoutSeconds = this.adData.loadTimeout / 1000L;
        double tolerateTime = 3.5;
        if (timeoutSeconds >= 1)
            tolerateTime = timeoutSeconds;
        float width;
        float height;
        JadPlacementParams.Builder builder = new JadPlacementParams.Builder()
                .setPlacementId(this.adData.placementId)
                .setTolerateTime((float) tolerateTime)
                .setSkipTime(5);

        applySplashClickArea(builder, this.adData);

        // The size in dp comes from the container's measured size when there is a container, else
        // from the configured image size, both in pixels. If either side is zero or negative, the
        // full screen is used instead.
        if (this.getContainer() != null) {
            width = AdUtils.pxToDp(this.context, this.getContainer().getWidth());
            height = AdUtils.pxToDp(this.context, this.getContainer().getHeight());
        } else {
            width = AdUtils.pxToDp(this.context, adData.imageWidth);
            height = AdUtils.pxToDp(this.context, adData.imageHeight);
        }

        if (width <= 0 || height <= 0) {
            int screenWidth = DisplayUtils.getScreenWidth(this.context);
            int screenHeight = DisplayUtils.getScreenHeight(this.context);

            width = AdUtils.pxToDp(this.context, screenWidth);
            height = AdUtils.pxToDp(this.context, screenHeight);
        }

        builder.setSize(width, height);

        JadPlacementParams params = builder.build();
        splashAd = new JadSplash(this.context, params, new JadAdListener(this));
        splashAd.loadAd();
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        // The adContainer argument is ignored; display goes through the base class's
        // attachAndShow.
        this.attachAndShow();
    }

    @Override
    public int getAdType() {
        return 14;
    }
}
