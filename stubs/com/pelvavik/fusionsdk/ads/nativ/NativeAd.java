// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.nativ;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.model.VideoOption;

import java.util.List;
import java.util.Map;

public interface NativeAd {
    enum UnionType {
        ADX, UNKNOWN
    }

    interface NativeVideoListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoComplete();

        void onVideoStop();

        void onVideoClicked();

        void onVideoError(int type, int code, String msg);
    }

    interface NativeStatusChangeListener {
        void onAdStatusChanged();
    }

    interface ViewBinder {
        View getCustomNativeContainer();
    }

    interface DownloadDialogCallBack {
        void onDownloadDialogClose();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrls();

    int getWidth();

    int getHeight();

    int getCreativeType();

    int getInteractionType();

    String getButtonText();

    Bitmap getAdLogo();

    String getAdLogoUrl();

    String getHtmlSnippet();

    String getIcpNumber();

    UnionType getUnionType();

    String getVideoUrl();

    View getVideoView();

    int getVideoWidth();

    int getVideoHeight();

    int getDuration();

    int getDownloadStatus();

    int getProgress();

    int getStatus();

    void setStatus(int status);

    View getView();

    String getDescriptionUrl();

    Map getExtraInfo();

    String getAppName();

    String getAppVersion();

    long getAppPackageSize();

    String getDeveloperName();

    String getPermissionsInfo();

    Map getPermissionsMap();

    String getPermissionsUrl();

    String getPrivacyUrl();

    void registerViewForInteraction(ViewGroup container, View clickView);

    void registerViewForInteraction(ViewGroup container, View clickView, FrameLayout.LayoutParams params);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    FrameLayout.LayoutParams params);

    void startVideo();

    void stopVideo();

    void pauseVideo();

    void resumeVideo();

    void pauseAppDownload();

    void resumeAppDownload();

    void setNativeVideoListener(NativeVideoListener listener);

    void setNativeStatusChangeListener(NativeStatusChangeListener listener);

    void setDownloadDialogCallBack(DownloadDialogCallBack callBack);

    void setVideoOption(VideoOption videoOption);

    void setViewBinder(ViewBinder viewBinder);

    void destroy();
}
