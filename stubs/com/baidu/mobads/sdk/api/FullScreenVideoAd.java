// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenVideoAd {
    private final Context context;
    private final String placementId;
    private final FullScreenVideoAdListener listener;
    private final boolean useSurfaceView;
    private boolean loaded;
    private boolean shown;
    public String lastBiddingSuccess;
    public String lastBiddingFail;

    public FullScreenVideoAd(Context context, String placementId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.useSurfaceView = useSurfaceView;
    }

    /**
     * The SDK loads over the network, but here fill depends only on "nofill" being in the
     * placement id, and onAdLoaded and onVideoDownloadSuccess are posted together with nothing
     * downloaded.
     */
    public void load() {
        StandIn.later(() -> {
            if (StandIn.noFill(placementId)) {
                if (listener != null) {
                    listener.onAdFailed(StandIn.NO_FILL_CODE + " " + StandIn.NO_FILL_MESSAGE);
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    /**
     * Only a placeholder page opens, with no skip control, so onAdSkip never fires, and onAdClose
     * always reports a play scale of 1 whenever Close is tapped.
     */
    public void show() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdShow();
            // The SDK plays the video on a page of its own: it completes after 3 s; the page's
            // close button closes it.
            VideoPage.open(context, listener::onAdClick, () -> listener.onAdClose(1f));
            new Handler(Looper.getMainLooper()).postDelayed(listener::playCompletion, 3000);
        }
    }

    /**
     * The price comes from the placement id, not a served bid: the text after the last '@'
     * ("slot@120" gives "120"), or null without one.
     */
    public String getECPMLevel() {
        return StandIn.price(placementId);
    }

    public void biddingSuccess(String price) {
        lastBiddingSuccess = price;
    }

    public void biddingFail(String reason) {
        lastBiddingFail = reason;
    }

    public interface FullScreenVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }
}
