// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    // An ad stays valid this long after its load.
    static final long VALID_MS = 60 * 60 * 1000L;

    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    TTAppDownloadListener downloadListener;
    private View view;

    TTFullScreenVideoAd(AdSlot slot) {
        this.mediationManager = StandIn.manager(slot.codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    // Covers the activity; the "video" ends after StandIn.SHOW_MS and the ad closes itself,
    // unless its skip button ends it first.
    public void showFullScreenVideoAd(Activity activity) {
        if (view != null || activity == null) {
            return;
        }
        FrameLayout frame = new FrameLayout(activity);
        view = frame;
        frame.addView(StandIn.adView(activity, "Ad video", () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
            StandIn.after(StandIn.SHOW_MS, () -> {
                if (listener != null && frame.getParent() != null) {
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
                StandIn.remove(frame);
            });
        }));
        frame.addView(StandIn.adView(activity, "Skip", () -> {
            if (listener != null) {
                listener.onSkippedVideo();
                listener.onAdClose();
            }
            StandIn.remove(frame);
        }, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        StandIn.cover(activity, view);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
