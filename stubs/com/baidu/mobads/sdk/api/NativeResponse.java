// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    int getMainPicWidth();

    int getMainPicHeight();

    int getContainerWidth();

    int getContainerHeight();

    String getVideoUrl();

    int getDuration();

    MaterialType getMaterialType();

    String getHtmlSnippet();

    String getActButtonString();

    String getBrandName();

    String getPublisher();

    String getAppVersion();

    long getAppSize();

    String getAppFunctionLink();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    boolean isNeedDownloadApp();

    int getDownloadStatus();

    void pauseAppDownload();

    void resumeAppDownload();

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    enum MaterialType {
        VIDEO
    }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int errorCode);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();

        default void onAdClick(View view, int position) {
        }
    }
}
