// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    public int refresh;
    private boolean loaded;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public com.qq.e.comm.compliance.DownloadConfirmListener downloadConfirmListener;

    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * The stub only stores the interval and never reloads, whereas the real banner rotates to a
     * new ad on that interval.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (StandIn.noFill(posId)) {
                listener.onNoAD(StandIn.noFillError(posId));
                return;
            }
            loaded = true;
            removeAllViews();
            View ad = StandIn.adView(getContext(), v -> listener.onADClicked());
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            expose();
        }
    }

    private void expose() {
        if (!exposed && !destroyed && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        removeAllViews();
        StandIn.detach(this);
        if (loaded && listener != null) {
            listener.onADClosed();
        }
    }

    public int getECPM() {
        return StandIn.price(posId, 0);
    }
}
