// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private final String posId;
    private final int index;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    public VideoOption videoOption;
    private boolean destroyed;

    NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    private String url(String name) {
        return "https://stub.invalid/" + posId + "/" + index + "/" + name;
    }

    public com.qq.e.comm.compliance.DownloadConfirmListener downloadConfirmListener;

    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return isAppAd() ? new NativeUnifiedADAppMiitInfo(posId) : null;
    }

    public boolean isAppAd() {
        return posId != null && posId.contains("app");
    }

    public int getAdPatternType() {
        return posId != null && posId.contains("video") ? 2 : 1;
    }

    public String getTitle() {
        return "Title " + posId + " #" + index;
    }

    public String getDesc() {
        return "Description " + posId + " #" + index;
    }

    public String getButtonText() {
        return isAppAd() ? "Download" : "View";
    }

    public String getIconUrl() {
        return url("icon.png");
    }

    public String getImgUrl() {
        return url("image.png");
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    /**
     * Fixed 1280 by 720 for every ad, whereas the real SDK reports the size of the ad's own
     * picture.
     */
    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public int getVideoDuration() {
        return getAdPatternType() == 2 ? 15 : 0;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getECPM() {
        return StandIn.price(posId, 0);
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
            List<View> clickViews, List<View> creativeViews) {
        View.OnClickListener click = v -> {
            if (eventListener != null && !destroyed) {
                eventListener.onADClicked();
            }
        };
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View v : views) {
                    if (v != null) {
                        v.setOnClickListener(click);
                    }
                }
            }
        }
        if (container != null) {
            View logo = StandIn.adView(context != null ? context : container.getContext(), null);
            if (logoParams != null) {
                container.addView(logo, logoParams);
            } else {
                container.addView(logo);
            }
        }
        // Exposure fires on the next post whether or not the container is on screen, unlike the
        // real SDK, which reports it once the ad is actually visible.
        StandIn.post(() -> {
            if (eventListener != null && !destroyed) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        videoOption = option;
        mediaListener = listener;
        if (mediaView != null) {
            mediaView.addView(StandIn.adView(mediaView.getContext(), v -> {
                if (mediaListener != null) {
                    mediaListener.onVideoClicked();
                }
            }));
        }
        StandIn.post(() -> {
            if (mediaListener == null || destroyed) {
                return;
            }
            mediaListener.onVideoInit();
            mediaListener.onVideoLoading();
            mediaListener.onVideoLoaded(getVideoDuration());
            mediaListener.onVideoReady();
            mediaListener.onVideoStart();
        });
        // The video plays for three seconds.
        StandIn.postDelayed(() -> {
            if (mediaListener != null && !destroyed) {
                mediaListener.onVideoCompleted();
            }
        }, 3000);
    }

    public void startVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    public void pauseVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void resumeVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }

    public void stopVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoStop();
        }
    }

    public void pauseAppDownload() {
        if (eventListener != null) {
            eventListener.onADStatusChanged();
        }
    }

    public void resumeAppDownload() {
        if (eventListener != null) {
            eventListener.onADStatusChanged();
        }
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }

    // Bid notices: the stand-in keeps the last of each.
    public Map<String, Object> winNotice;
    public Map<String, Object> lossNotice;

    public void sendWinNotification(Map<String, Object> info) {
        winNotice = info;
    }

    public void sendLossNotification(Map<String, Object> info) {
        lossNotice = info;
    }
}
