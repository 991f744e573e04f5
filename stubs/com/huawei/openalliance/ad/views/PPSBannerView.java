// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.StandIn;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

public class PPSBannerView extends FrameLayout {
    private String adId;
    private BannerSize bannerSize;
    /**
     * Size and refresh interval are stored but unread, so unlike the real banner this one never
     * refreshes, and onAdClosed never fires.
     */
    private long refreshSeconds;
    private BannerAdListener listener;
    public boolean destroyed;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerRefresh(long seconds) {
        this.refreshSeconds = seconds;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    // Tears the view down: its listener hears no more.
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public void loadAd() {
        StandIn.post(() -> {
            // No request is made; the id alone decides fill.
            if (StandIn.isNoFill(adId)) {
                if (listener != null) {
                    listener.onAdFailedToLoad(StandIn.NO_FILL_CODE);
                }
                return;
            }
            removeAllViews();
            addView(StandIn.adView(getContext(), v -> {
                if (listener instanceof AdActionListener) {
                    ((AdActionListener) listener).onAdClick();
                }
            }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            StandIn.whenAttached(this, () -> {
                if (listener instanceof AdActionListener) {
                    ((AdActionListener) listener).onAdShowed();
                }
            });
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
