/*
 * Delays the skip control until its view joins a window. On the first attach it unregisters itself
 * and calls showOnce with the stored layout and registrar; detaches are ignored.
 */
package com.pelvavik.plugin;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Attaches the skip controller once its layout is in a window (API 23 and below).
 */
public class SkipViewAttachListener implements View.OnAttachStateChangeListener {
    public final SplashSkipController controller;
    public final RelativeLayout layout;
    public final NativeAdViewRegistrar registrar;

    public SkipViewAttachListener(SplashSkipController controller, RelativeLayout layout, NativeAdViewRegistrar registrar) {
        this.controller = controller;
        this.layout = layout;
        this.registrar = registrar;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removing the listener first means a later re-attach of the same view cannot call
        // showOnce a second time.
        v.removeOnAttachStateChangeListener(this);
        controller.showOnce(layout, registrar);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
