// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.StandIn;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

import java.util.List;

public class PPSSplashView extends FrameLayout {
    private static final int SHOW_SECONDS = 5;

    private AdSlotParam adSlotParam;
    private AdActionListener actionListener;
    private AdListener adListener;
    private boolean dismissed;

    public PPSSplashView(Context context) {
        super(context);
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
        this.adSlotParam = adSlotParam;
    }

    public void setAdActionListener(AdActionListener listener) {
        this.actionListener = listener;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd() {
        // Only the first id matters and no request is made; a missing or empty id list fails as no
        // fill, whereas the real view fetches from its server.
        List<String> ids = adSlotParam == null ? null : adSlotParam.getAdIds();
        String id = ids == null || ids.isEmpty() ? null : ids.get(0);
        StandIn.post(() -> {
            if (id == null || StandIn.isNoFill(id)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(StandIn.NO_FILL_CODE);
                }
                return;
            }
            addView(StandIn.adView(getContext(), v -> {
                if (actionListener != null) {
                    actionListener.onAdClick();
                }
            }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            StandIn.whenAttached(this, this::showed);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    private void showed() {
        if (actionListener != null) {
            actionListener.onAdShowed();
        }
        StandIn.postDelayed(() -> {
            if (!dismissed) {
                dismissed = true;
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }
        }, SHOW_SECONDS * 1000L);
    }
}
