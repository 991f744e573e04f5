package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;

/**
 * Zero-size child added to an ad container: tells the ad when the container is shown (through
 * ContainerCheckTask, which also registers its download status) and removed.
 */
public class ViewLifecycleLayout extends View {
    public OwnNativeAd listener;

    public ViewLifecycleLayout(Context context) {
        super(context);
    }

    public void setViewLifeCycleListener(OwnNativeAd listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            new ContainerCheckTask(listener, this).run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.cleanUpView(this);
        }
    }
}
