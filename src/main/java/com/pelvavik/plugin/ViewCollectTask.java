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
        boolean wrapContainer = true;
        ArrayList<View> clickViews = null;
        try {
            View clickView = AdUtils.buildClickView(host.appContext,
                    host.adData, parent);
            View extraClickView = AdUtils.buildExtraClickView(host.appContext,
                    host.adData, parent);

            if (clickView != null || extraClickView != null) {
                clickViews = new ArrayList<>();

                if (clickView != null && host.adData != null
                        && host.adData.adExtra != null && host.adData.adExtra.clickMode == 1) {
                    wrapContainer = false;
                    clickViews.add(clickView);
                }

                if (extraClickView != null) {
                    clickViews.add(extraClickView);
                }
            }
        } catch (Exception ignore) {
        } finally {
            try {
                if (callback != null) {
                    callback.registerViews(clickViews, wrapContainer);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
