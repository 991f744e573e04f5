// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAd {
    private static final int MEDIA_MODE_IMAGE = 1001;
    private static final int MEDIA_MODE_VIDEO = 1002;

    private final long posId;
    private final int index;
    private AdInteractionListener interactionListener;
    private VideoAdListener videoListener;
    public AppDownloadListener downloadListener;
    public boolean mute = true;
    public int autoPlayPolicy;
    private View adView;
    private boolean destroyed;

    private NativeAd(long posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public static void load(NativeAdRequest request, NativeAdLoadListener listener) {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noFill(request.posId)) {
                listener.onAdLoadError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            List<NativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, request.adCount); i++) {
                ads.add(new NativeAd(request.posId, i));
            }
            listener.onAdLoaded(ads);
        });
    }

    // Even position ids give video ads, odd ones image ads.
    public int getMediaMode() {
        return posId % 2 == 0 ? MEDIA_MODE_VIDEO : MEDIA_MODE_IMAGE;
    }

    /**
     * Title, description and image links are made from the pos id and index, while the real SDK
     * returns the served ad's own content.
     */
    public String getTitle() {
        return "Title " + posId + " #" + index;
    }

    public String getDescription() {
        return "Description " + posId + " #" + index;
    }

    public String getIcon() {
        // Hosts under the .invalid domain never resolve, so this icon and the image list's link
        // load nothing.
        return "https://stub.invalid/" + posId + "/" + index + "/icon.png";
    }

    public List<NativeImage> getImageList() {
        return Collections.singletonList(new NativeImage("https://stub.invalid/" + posId + "/" + index + "/image.png"));
    }

    /**
     * Mute and auto-play policy are only stored here and no video ever plays, while the real SDK
     * applies them to the ad's video player.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlayPolicy(int policy) {
        autoPlayPolicy = policy;
    }

    public View getAdView() {
        if (adView == null) {
            Context context = StandIn.appContext();
            if (context != null) {
                adView = StandIn.adView(context, this::click);
            }
        }
        return adView;
    }

    public void registerAdInteractionViews(Activity activity, ViewGroup container, List<View> clickViews,
            AdInteractionListener listener) {
        interactionListener = listener;
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(this::click);
                }
            }
        }
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (interactionListener != null) {
                interactionListener.onAdShow(this);
            }
            if (videoListener != null && getMediaMode() == MEDIA_MODE_VIDEO) {
                videoListener.onVideoLoad(this);
                videoListener.onVideoStartPlay(this);
            }
        });
    }

    private void click(View v) {
        if (interactionListener != null && !destroyed) {
            interactionListener.onAdClick(this, v);
        }
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }

    public void setDownloadListener(AppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface NativeAdLoadListener {
        void onAdLoaded(Object ads);

        void onAdLoadError(int code, String msg);
    }

    public interface AdInteractionListener {
        void onAdShow(NativeAd ad);

        void onAdClick(NativeAd ad, View view);

        void onDetailClick(NativeAd ad, View view);

        void onAdError(NativeAd ad, int code, String msg);
    }

    public interface VideoAdListener {
        void onVideoLoad(NativeAd ad);

        void onVideoCached(NativeAd ad);

        void onVideoStartPlay(NativeAd ad);

        void onVideoPaused(NativeAd ad);

        void onVideoComplete(NativeAd ad);

        void onVideoError(int what, int extra);

        void onProgressUpdate(long current, long duration);
    }
}
