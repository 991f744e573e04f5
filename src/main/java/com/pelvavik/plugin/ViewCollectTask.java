package com.pelvavik.plugin;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 搜集可点击View
 *
 */
public class ViewCollectTask implements Runnable {
    public final SplashSkipController host;
    public final RelativeLayout parent;
    public final NativeAdViewRegistrar callback;

    public ViewCollectTask(SplashSkipController host, RelativeLayout parent, NativeAdViewRegistrar callback) {
        this.host = host;
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean isAdClickedTriple = true;
        ArrayList<View> nativeViews = null;
        try {
            View splashSkipBtnNoWrapper = AdUtils.findSkipButton(host.appContext,
                    host.adListener, parent);
            View nativeSkipView = AdUtils.findSkipContainer(host.appContext,
                    host.adListener, parent);

            if (splashSkipBtnNoWrapper != null || nativeSkipView != null) {
                nativeViews = new ArrayList<>();

                if (splashSkipBtnNoWrapper != null && host.adListener != null
                        && host.adListener.adExtra != null && host.adListener.adExtra.clickMode == 1) {
                    isAdClickedTriple = false;
                    nativeViews.add(splashSkipBtnNoWrapper);
                }

                if (nativeSkipView != null) {
                    nativeViews.add(nativeSkipView);
                }
            }
        } catch (Exception ignore) {
        } finally {
            try {
                if (callback != null) {
                    callback.registerViews(nativeViews, isAdClickedTriple);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
