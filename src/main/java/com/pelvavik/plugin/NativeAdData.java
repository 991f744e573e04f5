/*
 * Contract for one native ad as handed to callers. Getters expose the creative (title,
 * description, images, video, sizes), app-download details (name, package size, version,
 * developer, permissions, privacy and ICP links) and the current download status and progress. The
 * void methods drive video playback and the app download, bind host views for interaction, set
 * listeners and release the ad with destroy.
 */
package com.pelvavik.plugin;

import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * One ad of the own ad server as its callers use it (implemented by OwnNativeAd).
 */
public interface NativeAdData {
    String getAppName();

    long getAppPackageSize();

    String getAppVersion();

    String getButtonText();

    int getCreativeType();

    String getDesc();

    String getDescriptionUrl();

    String getDeveloperName();

    int getDownloadStatus();

    int getHeight();

    String getHtmlSnippet();

    String getIconUrl();

    String getIcpNumber();

    String getImageUrl();

    List getImageUrls();

    int getInteractionType();

    String getPermissionsInfo();

    Map getPermissionsMap();

    String getPermissionsUrl();

    String getPrivacyUrl();

    int getProgress();

    String getTitle();

    int getVideoHeight();

    String getVideoUrl();

    View getVideoView();

    int getVideoWidth();

    int getWidth();

    double getBidPrice();

    void pauseAppDownload();

    void pauseVideo();

    void resumeAppDownload();

    void resumeVideo();

    void registerViewForInteraction(ViewGroup group, List clickViews);

    void registerViewForInteraction(ViewGroup group, List clickViews, List creativeViews);

    /**
     * One setter takes dp values as longs and the other takes pixels as ints.
     */
    void setSizeDp(long width, long height);

    void setSizePx(int width, int height);

    // Download and jump dialogs report their show and dismiss here.
    void setDialogHandler(DialogHandler handler);

    /**
     * The status-change and video listeners are the host-facing NativeAd callback types, not the
     * plugin's own listener interfaces.
     */
    void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener listener);

    void setNativeVideoListener(NativeAd.NativeVideoListener listener);

    void destroy();
}
