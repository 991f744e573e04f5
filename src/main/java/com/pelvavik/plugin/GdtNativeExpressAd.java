package com.pelvavik.plugin;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Wraps one express view for its adapter. Bid notices and interaction calls go through SdkFlags.
 */
public class GdtNativeExpressAd extends AbstractExpressAd {

    public final NativeExpressAdapter owner;
    public final NativeExpressADView expressView;

    public GdtNativeExpressAd(NativeExpressAdapter owner, NativeExpressADView expressView) {
        this.owner = owner;
        this.expressView = expressView;

        // The view is registered with AdHelper as soon as it is wrapped.
        AdHelper.register(expressView);
    }

    @Override
    public int getInteractionType() {
        return SdkFlags.getInteractionType(expressView);
    }

    @Override
    public View getNativeExpressView() {
        TouchTrackingListener tracker = owner.slotConfig;
        return expressView;
    }

    @Override
    public int getPriority() {
        return owner.retryCount;
    }

    @Override
    public void setExpressSize(int widthDp, int heightDp) {
        SdkFlags.sendLoss(expressView, widthDp, heightDp);
    }

    @Override
    public void render() {
        expressView.render();
    }

    @Override
    public void destroy() {
        // Also removes the view from owner.extras so the adapter no longer tracks it.
        expressView.destroy();
        owner.extras.remove(expressView);
    }

    @Override
    public double getEcpm() {
        return expressView.getECPM();
    }

    @Override
    public void setTouchPosition(double rawX, double rawY) {
        // Coordinates are truncated to int.
        SdkFlags.sendWin(expressView, (int) rawX, (int) rawY);
    }
}
