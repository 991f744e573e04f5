// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final String placementId;
    private boolean downloadPaused;
    private int downloadStatus = -1;
    public String lastBiddingSuccess;
    public String lastBiddingFail;

    XAdNativeResponse(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getTitle() {
        return "Title " + placementId;
    }

    @Override
    public String getDesc() {
        return "Description " + placementId;
    }

    @Override
    public String getIconUrl() {
        return "stub://" + placementId + "/icon.png";
    }

    @Override
    public String getImageUrl() {
        return "stub://" + placementId + "/image.png";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    /**
     * The sizes, duration, app version and app size are fixed values here, whereas the SDK's
     * response carries the values of the served ad.
     */
    @Override
    public int getMainPicWidth() {
        return 720;
    }

    @Override
    public int getMainPicHeight() {
        return 1280;
    }

    @Override
    public int getContainerWidth() {
        return 720;
    }

    @Override
    public int getContainerHeight() {
        return 1280;
    }

    @Override
    public String getVideoUrl() {
        return "stub://" + placementId + "/video.mp4";
    }

    @Override
    public int getDuration() {
        return 15;
    }

    @Override
    public MaterialType getMaterialType() {
        return MaterialType.VIDEO;
    }

    @Override
    public String getHtmlSnippet() {
        return null;
    }

    @Override
    public String getActButtonString() {
        return "Open";
    }

    @Override
    public String getBrandName() {
        return "Brand " + placementId;
    }

    @Override
    public String getPublisher() {
        return "Publisher " + placementId;
    }

    @Override
    public String getAppVersion() {
        return "1.0";
    }

    @Override
    public long getAppSize() {
        return 1024L * 1024L;
    }

    @Override
    public String getAppFunctionLink() {
        return "stub://" + placementId + "/function";
    }

    @Override
    public String getAppPermissionLink() {
        return "stub://" + placementId + "/permissions";
    }

    @Override
    public String getAppPrivacyLink() {
        return "stub://" + placementId + "/privacy";
    }

    @Override
    public boolean isNeedDownloadApp() {
        return false;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void pauseAppDownload() {
        // Only a flag changes here; no download exists, so getDownloadStatus is unaffected.
        downloadPaused = true;
    }

    @Override
    public void resumeAppDownload() {
        downloadPaused = false;
    }

    @Override
    public String getECPMLevel() {
        return StandIn.price(placementId);
    }

    @Override
    public void biddingSuccess(String price) {
        lastBiddingSuccess = price;
    }

    @Override
    public void biddingFail(String reason) {
        lastBiddingFail = reason;
    }

    /**
     * Exposure is reported once the container attaches to a window, with no visibility check.
     * Every click and creative view reports a click, and an id containing "download" then sets the
     * status to 50, although isNeedDownloadApp still returns false.
     */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    listener.onAdClick();
                    // An app ad (id with "download") then reports its download at 50 %.
                    if (placementId.contains("download")) {
                        downloadStatus = 50;
                        listener.onADStatusChanged();
                    }
                });
            }
        }
        if (container != null) {
            StandIn.whenShown(container, listener::onADExposed);
        }
    }
}
