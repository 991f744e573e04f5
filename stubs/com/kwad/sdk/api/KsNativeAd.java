// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public final class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    private static final String BASE = "https://example.com/ks/";

    final String posId;
    private final int ecpm;
    private AdInteractionListener interactionListener;
    private VideoPlayListener videoPlayListener;
    private KsAppDownloadListener downloadListener;

    KsNativeAd(String posId) {
        this.posId = posId;
        this.ecpm = KsStandIn.price(posId);
    }

    public String getProductName() {
        return "Product " + posId;
    }

    public String getAppName() {
        return "App " + posId;
    }

    public String getAdDescription() {
        return "Description " + posId;
    }

    public String getActionDescription() {
        return "Open";
    }

    public String getAppIconUrl() {
        return BASE + posId + "/icon.png";
    }

    public String getAppVersion() {
        return "1.0";
    }

    public long getAppPackageSize() {
        return 1024L * 1024L;
    }

    public String getCorporationName() {
        return "Developer " + posId;
    }

    public String getPermissionInfo() {
        return "none";
    }

    public String getPermissionInfoUrl() {
        return BASE + posId + "/permissions";
    }

    public String getAppPrivacyUrl() {
        return BASE + posId + "/privacy";
    }

    public String getIntroductionInfoUrl() {
        return BASE + posId + "/intro";
    }

    public int getMaterialType() {
        return 2;
    }

    public int getInteractionType() {
        return 1;
    }

    public int getVideoDuration() {
        return 15;
    }

    public int getVideoWidth() {
        return 720;
    }

    public int getVideoHeight() {
        return 1280;
    }

    public KsImage getVideoCoverImage() {
        return new KsImage(BASE + posId + "/cover.png", 720, 1280);
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        images.add(new KsImage(BASE + posId + "/image.png", 1280, 720));
        return images;
    }

    public int getECPM() {
        return ecpm;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        View view = KsStandIn.adView(context, null);
        view.setOnClickListener(this::clicked);
        KsStandIn.later(() -> {
            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlayReady();
                videoPlayListener.onVideoPlayStart();
            }
        });
        return view;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews,
            AdInteractionListener listener) {
        bind(clickViews == null ? null : clickViews.keySet(), listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            AdInteractionListener listener) {
        bind(clickViews, listener);
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    private void bind(Collection<View> views, AdInteractionListener listener) {
        interactionListener = listener;
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this::clicked);
                }
            }
        }
        KsStandIn.later(() -> {
            if (listener != null) {
                listener.onAdShow(this);
            }
        });
    }

    private void clicked(View view) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, this);
        }
    }

    // Bid notices: the stand-in keeps the last of each.
    public long bidEcpm;
    public int lossReason;

    public void setBidEcpm(long ecpm, long highestLossEcpm) {
        bidEcpm = ecpm;
    }

    public void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason) {
        lossReason = reason;
    }
}
