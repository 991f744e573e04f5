// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    public VideoOption videoOption;
    public int maxVideoDuration;
    private boolean loaded;
    private boolean destroyed;
    private View shownView;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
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
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    /**
     * Full-screen loading and showing take the same path as the plain interstitial here, unlike
     * the real SDK, which loads and shows a separate full-screen format.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity host) {
        if (!isValid() || shownView != null) {
            return;
        }
        Activity target = host != null ? host : activity;
        shownView = StandIn.adView(target, v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        StandIn.attach(target, shownView);
        if (listener != null) {
            listener.onADOpened();
            listener.onADExposure();
        }
    }

    public void showFullScreenAD(Activity host) {
        show(host);
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        if (shownView != null) {
            StandIn.detach(shownView);
            shownView = null;
            if (listener != null) {
                listener.onADClosed();
            }
        }
    }

    public int getECPM() {
        return StandIn.price(posId, 0);
    }

    // Bid notices: the stand-in keeps the last of each.
    public Map<String, Object> winNotice;
    public Map<String, Object> lossNotice;

    public void sendWinNotification(Map<String, Object> info) {
        winNotice = info;
    }

    public void sendLossNotification(Map<String, Object> info) {
        lossNotice = info;
    }
}
