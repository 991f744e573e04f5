/*
 * Loads a JD splash ad. loadAd initialises the SDK, builds a slot with a timeout, a skip time, a
 * click area and a size in dp, then starts the load with a JdSplashAdListener. showAd ignores its
 * argument and relies on attachAndShow from the base class.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;

public class SplashAdapter extends ReportingSplashAd implements ShowableSplashAd {

    public JADSplash splashAd;

    public SplashAdapter(Context context, AdData adData, TouchRecorderOverlay touchRecorderOverlay, SplashCallback splashAdListener) {
        super(context, adData, touchRecorderOverlay, splashAdListener);
    }

    /**
     * Maps the click area setting to the SDK value: empty or "open" give 2, "close" gives 3,
     * "openFalse" gives 1, and any other text keeps 2. If an error is thrown, the builder keeps
     * its default.
     */
    public final void setClickArea(JADSlot.Builder builder, AdData adData) {
        try {
            int clickArea = 2;
            final String clickAreaType = adData.clickAreaType;
            if (!TextUtils.isEmpty(clickAreaType) && !clickAreaType.equals("open")) {
                if (clickAreaType.equals("close")) {
                    clickArea = 3;
                } else if (clickAreaType.equals("openFalse")) {
                    clickArea = 1;
                }
            }
            builder.setSplashClickAreaType(clickArea);
        } catch (Throwable th) {}
    }

    @Override
    public Object getAdObject() {
        return splashAd;
    }

    @Override
    public void loadAd() {
        AdInitializer.initJad(context, adData.appId);
        // The timeout is divided by 1000, so 5000 gives 5. A result below 1, such as from 500, is
        // replaced by 3.5.
        float tolerateTime = adData.loadTimeout / 1000L;
        if (tolerateTime < 1.0f) {
            tolerateTime = 3.5f;
        }
        JADSlot.Builder builder = new JADSlot.Builder().setSlotID(adData.placementId).setTolerateTime(tolerateTime).setSkipTime(5);
        setClickArea(builder, adData);
        float width;
        float height;
        // The container's pixel size, converted to dp, is preferred over the express size stored
        // in AdData.
        if (getContainer() != null) {
            width = AdUtils.pxToDp(context, getContainer().getWidth());
            height = AdUtils.pxToDp(context, getContainer().getHeight());
        } else {
            width = adData.expressWidth;
            height = adData.expressHeight;
        }
        // Fall back to the screen size when no usable size is known.
        if (width <= 0.0f || height <= 0.0f) {
            // If either side is zero or less, both sides are replaced; for example, a 1080 by 0 px
            // container makes the slot use the full screen size.
            int screenWidth = DisplayUtils.getScreenWidth(context);
            int screenHeight = DisplayUtils.getScreenHeight(context);
            width = AdUtils.pxToDp(context, screenWidth);
            height = AdUtils.pxToDp(context, screenHeight);
        }
        builder.setSize(width, height);
        JADSlot slot = builder.build();
        splashAd = new JADSplash(context, slot);
        splashAd.loadAd(new JdSplashAdListener(this));
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        attachAndShow();
    }

    @Override
    public int getAdType() {
        return 19;
    }
}
