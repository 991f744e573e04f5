/*
 * Registers the container with the presenter's native ad for interaction and decides which views
 * count as clickable.
 */
package com.pelvavik.plugin;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewRegistrar {
    public final OwnSplashPresenter presenter;
    public final FrameLayout container;

    public NativeAdViewRegistrar(OwnSplashPresenter presenter, FrameLayout container) {
        this.presenter = presenter;
        this.container = container;
    }

    public void registerViews(List list, boolean allowWrap) {
        ArrayList clickViews = new ArrayList();
        // With allowWrap, the container alone is clickable and the list is ignored; otherwise the
        // given views are used, and a null or empty list registers none.
        if (allowWrap) {
            clickViews.add(container);
        } else if (list != null && list.size() > 0) {
            clickViews.addAll(list);
        }
        presenter.nativeAd.registerViewForInteraction(container, clickViews);
    }
}
