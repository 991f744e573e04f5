// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String placementId;

    public BaiduNativeManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadPortraitVideoAd(RequestParameters parameters, PortraitVideoAdListener listener) {
        StandIn.later(() -> {
            if (listener == null) {
                return;
            }
            // In this stub, fill depends only on StandIn.noFill for the placement id and the
            // request parameters are ignored, unlike the Baidu SDK, which fetches ads over the
            // network; onNativeFail is never called here.
            if (StandIn.noFill(placementId)) {
                listener.onNoAd(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MESSAGE);
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse(placementId));
            listener.onNativeLoad(ads);
        });
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandIn.later(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noFill(placementId)) {
                listener.onNoAd(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MESSAGE);
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse(placementId));
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public interface PortraitVideoAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onAdClick();

        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
