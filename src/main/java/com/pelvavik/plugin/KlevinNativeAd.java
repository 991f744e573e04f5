/*
 * Adapts one Klevin native ad to the NativeAd interface, with its KlevinNativeAdLoader slot
 * supplying ad data, priority, listeners and the activity. Text and image getters read the Klevin
 * ad, and image URLs pass through slot methods that take the current status.
 * registerViewForInteraction binds the Klevin ad to the caller's views and attaches the video
 * listener built by setNativeVideoListener, so that method must run first for video events to
 * arrive. Interaction events go to the slot's listener as a NativeAdsListener, and download events
 * update the inherited progress and download status.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;
import com.tencent.klevin.ads.ad.AppDownloadListener;
import com.tencent.klevin.ads.ad.NativeImage;

import java.util.ArrayList;
import java.util.List;

public class KlevinNativeAd extends AbstractNativeAd implements NativeAd,
        com.tencent.klevin.ads.ad.NativeAd.AdInteractionListener, AppDownloadListener {
    public KlevinVideoListener videoListener;
    public final KlevinNativeAdLoader slot;
    public final com.tencent.klevin.ads.ad.NativeAd klevinAd;

    @Override
    public int getAdType() {
        return 17;
    }

    public KlevinNativeAd(KlevinNativeAdLoader slot, com.tencent.klevin.ads.ad.NativeAd nativeAd) {
        this.slot = slot;
        this.klevinAd = nativeAd;
    }

    @Override
    public CachedAdBase getAd() {
        return this.slot;
    }

    @Override
    public String getIconUrl() {
        return this.klevinAd.getIcon();
    }

    @Override
    public String getTitle() {
        return this.klevinAd.getTitle();
    }

    @Override
    public String getDesc() {
        return this.klevinAd.getDescription();
    }

    @Override
    public String getImageUrl() {
        String url;
        try {
            List<String> imageUrls = getImageUrls();
            // This takes the first URL from getImageUrls, which has already been through
            // replaceFirstImage. An empty, null or failing list gives null, which is then handed
            // to the slot's replaceImageUrl with the status.
            url = (imageUrls == null || imageUrls.size() <= 0) ? null : imageUrls.get(0);
        } catch (Exception e) {
            url = null;
        }
        return this.slot.replaceImageUrl(this.status, url);
    }

    @Override
    public List getImageUrls() {
        // Null images are skipped, and an SDK exception keeps whatever was collected so far; the
        // list then goes through the slot's replaceFirstImage with the current status.
        List<String> images = new ArrayList<>();
        try {
            List<NativeImage> list = this.klevinAd.getImageList();
            if (list != null && list.size() > 0) {
                for (NativeImage nativeImage : list) {
                    if (nativeImage != null) {
                        images.add(nativeImage.getImageUrl());
                    }
                }
            }
        } catch (Exception e) {
        }
        return this.slot.replaceFirstImage(this.status, images);
    }

    @Override
    public int getCreativeType() {
        // Media mode 1002, the same mode getVideoView treats as video, maps directly to creative
        // type 4. Other modes are combined with a fixed bit mask before AdDataHelper maps them.
        if (this.klevinAd.getMediaMode() == 1002) {
            return 4;
        }
        return AdDataHelper.toCreativeType(this.klevinAd.getMediaMode() | 285212672);
    }

    public NativeAd.UnionType getUnionType() {
        return AdDataHelper.toUnionType(this.slot.adData);
    }

    @Override
    public int getPriority() {
        return this.slot.priority;
    }

    @Override
    public String getHtmlSnippet() {
        return null;
    }

    public void resume() {
    }

    @Override
    public void destroy() {
        this.klevinAd.destroy();
    }

    @Override
    public String getIcpNumber() {
        return null;
    }

    @Override
    public int getWidth() {
        return this.slot.adData.imageWidth;
    }

    @Override
    public int getHeight() {
        return this.slot.adData.imageHeight;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public View getVideoView() {
        // Only media mode 1002 yields a view; every other mode returns null.
        if (this.klevinAd.getMediaMode() != 1002) {
            return null;
        }
        VideoOption videoOption = this.videoOption;
        // Without a VideoOption, mute and autoplay are left unset on the Klevin ad.
        if (videoOption != null) {
            this.klevinAd.setMute(videoOption.isAutoPlayMuted());
            // Policies 0, 1 and 2 pass through unchanged; any other value leaves the autoplay
            // policy unset.
            switch (this.videoOption.getAutoPlayPolicy()) {
                case 0:
                    this.klevinAd.setAutoPlayPolicy(0);
                    break;
                case 1:
                    this.klevinAd.setAutoPlayPolicy(1);
                    break;
                case 2:
                    this.klevinAd.setAutoPlayPolicy(2);
                    break;
            }
        }
        return this.klevinAd.getAdView();
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List clickViews, List creativeViews,
            FrameLayout.LayoutParams layoutParams) {
        super.registerViewForInteraction(viewGroup, clickViews, creativeViews, layoutParams);
        Activity activity = null;
        // The activity lookup holds the slot's lock; if the slot has no activity, it is found from
        // the view group.
        synchronized (this.slot) {
            activity = this.slot.getActivity();
            if (activity == null) {
                activity = AdUtils.findActivity(viewGroup);
            }
        }
        this.klevinAd.registerAdInteractionViews(activity, viewGroup, clickViews, this);
        // videoListener exists only if setNativeVideoListener ran before this call; a listener set
        // later does not reach the Klevin ad.
        if (this.videoListener != null) {
            this.klevinAd.setVideoAdListener(this.videoListener);
        }
        this.klevinAd.setDownloadListener(this);
    }

    @Override
    public void setNativeVideoListener(NativeAd.NativeVideoListener listener) {
        this.videoListener = new KlevinVideoListener(this.slot, listener);
    }

    public void onAdShow(com.tencent.klevin.ads.ad.NativeAd nativeAd) {
        CommonListener listener = this.slot.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onAdShow(this);
        }
    }

    public void onAdError(com.tencent.klevin.ads.ad.NativeAd nativeAd, int code, String message) {
        CommonListener listener = this.slot.listener;
        // Errors are reported under the fixed type 17, the same value getAdType returns.
        if (listener != null) {
            ((NativeAdsListener) listener).onError(17, code, message);
        }
    }

    public void onAdClick(com.tencent.klevin.ads.ad.NativeAd nativeAd, View view) {
        CommonListener listener = this.slot.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onAdClicked(this);
        }
    }

    public void onDetailClick(com.tencent.klevin.ads.ad.NativeAd nativeAd, View view) {
    }

    /**
     * Each download callback sets its own status code through setDownloadStatus.
     */
    public void onIdle() {
        setDownloadStatus(0);
    }

    public void onDownloadActive(long total, long current, String fileName, String appName) {
        // The percentage uses integer division: 350 of 1000 gives 35. A non-positive total gives
        // 0, and a negative result leaves progress unchanged.
        int percent = total <= 0 ? 0 : (int) ((100 * current) / total);
        if (percent >= 0) {
            this.progress = percent;
        }
        setDownloadStatus(4);
    }

    public void onDownloadFinished(long total, String fileName, String appName) {
        // Only finish and install events reach the slot's download listener; the other states
        // change only status and progress.
        if (this.slot.downloadListener != null) {
            this.slot.downloadListener.onDownloadFinished(total, fileName, appName);
        }
        // Progress is forced to 100 on finish and reset to 0 on failure or start, while pause
        // keeps the last value.
        this.progress = 100;
        setDownloadStatus(8);
    }

    public void onDownloadFailed(long total, long current, String fileName, String appName) {
        this.progress = 0;
        setDownloadStatus(16);
    }

    public void onDownloadPaused(long total, long current, String fileName, String appName) {
        setDownloadStatus(32);
    }

    public void onInstalled(String fileName, String appName) {
        if (this.slot.downloadListener != null) {
            this.slot.downloadListener.onInstalled(fileName, appName);
        }
        setDownloadStatus(1);
    }

    public void onDownloadStart(long total, String fileName, String appName) {
        this.progress = 0;
        setDownloadStatus(4);
    }
}
