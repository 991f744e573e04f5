// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private View shownView;
    private DownloadConfirmListener downloadConfirmListener;

    /**
     * fetchDelay is ignored here, while the real SDK uses it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noFill(posId)) {
                listener.onNoAD(StandIn.noFillError(posId));
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || shownView != null || container == null) {
            return;
        }
        shownView = StandIn.adView(container.getContext(), v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        container.addView(shownView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onADPresent();
            listener.onADExposure();
            // A single tick of zero, unlike the real SDK, which ticks down the remaining
            // milliseconds while the splash shows.
            listener.onADTick(0L);
            StandIn.postDelayed(() -> {
                StandIn.detach(shownView);
                listener.onADDismissed();
            }, StandIn.SPLASH_MILLIS);
        }
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public int getECPM() {
        return StandIn.price(posId, 0);
    }
}
