// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.StandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    public final boolean volumeOn;
    public ServerSideVerificationOptions serverSideVerificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public com.qq.e.comm.compliance.DownloadConfirmListener downloadConfirmListener;

    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        serverSideVerificationOptions = options;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noFill(posId)) {
                listener.onError(StandIn.noFillError(posId));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!isValid()) {
            return;
        }
        shown = true;
        View view = StandIn.adView(activity != null ? activity : context, v -> {
            if (listener != null) {
                listener.onADClick();
            }
        });
        if (activity != null) {
            StandIn.attach(activity, view);
        }
        if (listener == null) {
            return;
        }
        listener.onADShow();
        listener.onADExpose();
        // The video plays for three seconds, then completes, rewards and closes.
        StandIn.postDelayed(() -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("rewardValue", "1");
            listener.onReward(reward);
            StandIn.detach(view);
            // Closes on its own, unlike the real SDK, where the close follows the user shutting
            // the ad.
            listener.onADClose();
        }, 3000);
    }

    public boolean isValid() {
        // Never expires here, while a real loaded ad also turns invalid once its expiry time
        // passes.
        return loaded && !shown;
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
