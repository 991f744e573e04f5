// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTFeedAd implements TTNativeAd {
    static final int IMAGE_MODE_LARGE = 3;
    static final int IMAGE_WIDTH = 690;
    static final int IMAGE_HEIGHT = 388;

    private final Context context;
    private final AdSlot slot;
    private final String name;
    private final MediationBaseManager mediationManager;
    private final DownloadStatusController downloadStatusController = new DownloadStatusController();
    private View adView;
    private MediationExpressRenderListener renderListener;
    TTAppDownloadListener downloadListener;
    TTAdDislike.DislikeInteractionCallback dislikeCallback;
    boolean destroyed;

    TTFeedAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.name = slot.codeId + "#" + index;
        this.mediationManager = StandIn.manager(slot.codeId);
    }

    public String getTitle() {
        return "Title " + name;
    }

    public String getDescription() {
        return "Description " + name;
    }

    public String getButtonText() {
        return "Open";
    }

    public TTImage getIcon() {
        return new TTImage(StandIn.url(name, "icon.png"), 100, 100);
    }

    // A placement id with "noimage" gives an ad without an image list.
    public List<TTImage> getImageList() {
        return slot.codeId.contains("noimage") ? null : Collections.singletonList(new TTImage(StandIn.url(name, "image.png"), IMAGE_WIDTH, IMAGE_HEIGHT));
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    /**
     * Always null in this stub, while the SDK gives the logo bitmap of the ad's source.
     */
    public Bitmap getAdLogo() {
        return null;
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    public double getVideoDuration() {
        return 0;
    }

    public int getAdViewWidth() {
        return 0;
    }

    public int getAdViewHeight() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public ComplianceInfo getComplianceInfo() {
        return new ComplianceInfo(slot.codeId);
    }

    public DownloadStatusController getDownloadStatusController() {
        return downloadStatusController;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    // The express view: a click reaches onAdClick, being shown reaches onAdShow.
    public View getAdView() {
        if (adView == null && context != null) {
            adView = StandIn.adView(context, "Ad", () -> {
                if (renderListener != null) {
                    renderListener.onAdClick();
                }
            }, () -> {
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
            });
        }
        return adView;
    }

    public void render() {
        StandIn.later(() -> {
            View v = getAdView();
            if (renderListener == null) {
                return;
            }
            if (destroyed || v == null) {
                renderListener.onRenderFail(v, "ad destroyed or no context", StandIn.NO_FILL_CODE);
            } else {
                renderListener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight, true);
            }
        });
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
            List<View> extraViews, List<View> creativeViews, AdInteractionListener listener,
            MediationViewBinder binder) {
        bind(container, clickViews, creativeViews, listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
            List<View> extraViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener) {
        bind(container, clickViews, creativeViews, listener);
    }

    private void bind(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        for (View v : clickViews == null ? new ArrayList<View>() : clickViews) {
            v.setOnClickListener(x -> listener.onAdClicked(x, this));
        }
        for (View v : creativeViews == null ? new ArrayList<View>() : creativeViews) {
            v.setOnClickListener(x -> listener.onAdCreativeClick(x, this));
        }
        if (container != null) {
            StandIn.whenShown(container, () -> listener.onAdShow(this));
        }
    }

    public void destroy() {
        destroyed = true;
        StandIn.remove(adView);
    }
}
