// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.dl.model.JADExtra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JadNativeAd {
    private final String placementId;
    private final List<JadMaterialData> dataList = new ArrayList<>();
    private ViewGroup container;
    private JadNativeAdInteractionListener listener;

    public JadNativeAd(String placementId) {
        this.placementId = placementId;
        dataList.add(new JadMaterialData(StandIn.title(placementId), StandIn.description(placementId),
                Collections.singletonList(StandIn.imageUrl(placementId))));
    }

    public static Bitmap getLogo() {
        return StandIn.logo();
    }

    public List<JadMaterialData> getDataList() {
        return dataList;
    }

    public JADExtra getJadExtra() {
        return new JADExtra(StandIn.price(placementId));
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
            JadNativeAdInteractionListener listener) {
        this.container = container;
        this.listener = listener;
        StandIn.register(container, clickViews, v -> listener.nativeAdDidClick(this, v),
                () -> listener.nativeAdBecomeVisible(this));
    }

    public void destroy() {
        if (listener != null) {
            JadNativeAdInteractionListener l = listener;
            listener = null;
            l.nativeAdDidClose(this, container);
        }
    }
}
