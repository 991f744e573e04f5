package com.pelvavik.plugin;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 搜集可点击View
 *
 */
public class ViewCollectTask implements Runnable {
    public final SplashSkipController controller;
    public final RelativeLayout parent;
    public final NativeAdViewRegistrar registrar;

    public ViewCollectTask(SplashSkipController controller, RelativeLayout parent, NativeAdViewRegistrar registrar) {
        this.controller = controller;
        this.parent = parent;
        this.registrar = registrar;
    }

    @Override
    public void run() {
        boolean wrapContainer = true;
        ArrayList<View> clickViews = null;
        try {
            View skipButton = AdUtils.findSkipButton(controller.appContext,
                    controller.adData, parent);
            View skipContainer = AdUtils.findSkipContainer(controller.appContext,
                    controller.adData, parent);

            if (skipButton != null || skipContainer != null) {
                clickViews = new ArrayList<>();

                if (skipButton != null && controller.adData != null
                        && controller.adData.adExtra != null && controller.adData.adExtra.clickMode == 1) {
                    wrapContainer = false;
                    clickViews.add(skipButton);
                }

                if (skipContainer != null) {
                    clickViews.add(skipContainer);
                }
            }
        } catch (Exception ignore) {
        } finally {
            try {
                if (registrar != null) {
                    registrar.registerViews(clickViews, wrapContainer);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
