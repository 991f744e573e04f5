// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMAdAppDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class GMNativeAd {
    private final Context context;
    private final String adUnitId;
    private final GMNativeAdAppInfo appInfo;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private GMAdAppDownloadListener appDownloadListener;
    private GMVideoListener videoListener;
    private View expressView;
    private boolean destroyed;

    GMNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.appInfo = new GMNativeAdAppInfo(adUnitId);
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setAppDownloadListener(GMAdAppDownloadListener listener) {
        this.appDownloadListener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
        this.videoListener = listener;
    }

    public View getExpressView() {
        if (expressView == null) {
            expressView = StandIn.adView(context, this::clicked, this::shown);
        }
        return expressView;
    }

    /**
     * This stub reports success at once without rendering and never calls onRenderFail, whereas
     * the real SDK renders the express ad and can fail.
     */
    public void render() {
        if (listener != null && !destroyed) {
            listener.onRenderSuccess(-1f, -2f);
        }
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, GMViewBinder viewBinder) {
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> clicked());
            }
        }
        if (container != null) {
            StandIn.whenShown(container, this::shown);
        }
    }

    private void clicked() {
        if (listener != null && !destroyed) {
            listener.onAdClick();
        }
    }

    private void shown() {
        if (listener != null && !destroyed) {
            listener.onAdShow();
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return StandIn.ecpm(adUnitId);
    }

    public GMNativeAdAppInfo getNativeAdAppInfo() {
        return appInfo;
    }

    /**
     * From here through getImageHeight the values are fixed or derived from the unit id, where the
     * real SDK reports those of the loaded creative.
     */
    public int getAdImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 3;
    }

    public String getTitle() {
        return "Title " + adUnitId;
    }

    public String getDescription() {
        return "Description " + adUnitId;
    }

    public String getActionText() {
        return "Open";
    }

    public String getIconUrl() {
        return "stub://" + adUnitId + "/icon.png";
    }

    public String getImageUrl() {
        return "stub://" + adUnitId + "/image.png";
    }

    public List<String> getImageList() {
        List<String> urls = new ArrayList<>();
        urls.add(getImageUrl());
        return urls;
    }

    public int getImageWidth() {
        return 1280;
    }

    public int getImageHeight() {
        return 720;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
