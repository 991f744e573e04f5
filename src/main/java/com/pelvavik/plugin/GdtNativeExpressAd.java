package com.pelvavik.plugin;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Wraps one express view for its adapter. Bid notices and interaction calls go through GdtSdkHelper.
 */
public class GdtNativeExpressAd extends AbstractExpressAd implements AdRequestProvider {

    public final NativeExpressAdapter owner;
    public final NativeExpressADView expressView;

    public GdtNativeExpressAd(NativeExpressAdapter owner, NativeExpressADView expressView) {
        this.owner = owner;
        this.expressView = expressView;

        // The view is registered with AdHelper as soon as it is wrapped.
        AdHelper.setExpressDownloadConfirmListener(expressView);
    }

    @Override
    public int getInteractionType() {
        return GdtSdkHelper.getInteractionType(expressView);
    }

    @Override
    public View getNativeExpressView() {
        return expressView;
    }

    @Override
    public int getPriority() {
        return owner.priority;
    }

    @Override
    public void setSizePx(int reason, int winPrice) {
        GdtSdkHelper.sendLoss(expressView, reason, winPrice);
    }

    @Override
    public void render() {
        expressView.render();
    }

    @Override
    public void destroy() {
        // Also removes the view from owner.adsByView so the adapter no longer tracks it.
        expressView.destroy();
        owner.adsByView.remove(expressView);
    }

    @Override
    public double getEcpm() {
        return expressView.getECPM();
    }

    @Override
    public void setSizeDp(double price, double secondPrice) {
        // Prices are truncated to int.
        GdtSdkHelper.sendWin(expressView, (int) price, (int) secondPrice);
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return owner.adData;
    }
}
