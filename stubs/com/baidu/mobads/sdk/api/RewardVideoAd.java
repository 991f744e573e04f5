// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {
    private final Context context;
    private final String placementId;
    private final Object listener;
    private final boolean useSurfaceView;
    private boolean showDialogOnSkip;
    private int downloadAppConfirmPolicy;
    private boolean loaded;
    private boolean shown;
    public String lastBiddingSuccess;
    public String lastBiddingFail;

    // The plug-in's listener class for this constructor is not in the sources, so its type is
    // not known and no callback can be made.
    public RewardVideoAd(Context context, String placementId, Object listener, boolean useSurfaceView) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.useSurfaceView = useSurfaceView;
    }

    public void setShowDialogOnSkip(boolean show) {
        this.showDialogOnSkip = show;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void load() {
        StandIn.later(() -> loaded = !StandIn.noFill(placementId));
    }

    public void show() {
        if (loaded) {
            shown = true;
        }
    }

    public String getECPMLevel() {
        return StandIn.price(placementId);
    }

    public void biddingSuccess(String price) {
        lastBiddingSuccess = price;
    }

    public void biddingFail(String reason) {
        lastBiddingFail = reason;
    }
}
