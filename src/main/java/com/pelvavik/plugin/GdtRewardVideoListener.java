package com.pelvavik.plugin;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Bridges reward video callbacks to the RewardVideoCallback on adHost. Each callback does nothing
 * when no listener is set.
 */
public class GdtRewardVideoListener implements RewardVideoADListener {
    public final GdtRewardVideoAd adHost;

    public GdtRewardVideoListener(GdtRewardVideoAd gdtRewardVideoAd) {
        this.adHost = gdtRewardVideoAd;
    }

    public void onADClick() {
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onAdClicked();
        }
    }

    public void onADClose() {
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onAdClosed();
        }
    }

    public void onADExpose() {
    }

    /**
     * Tracking runs only when a listener is set, and before onRewardAdLoaded.
     */
    public void onADLoad() {
        if (this.adHost.listener != null) {
            AdHelper.setRewardDownloadConfirmListener(this.adHost.gdtRewardAd);
            ((RewardVideoCallback) this.adHost.listener).onRewardAdLoaded(this.adHost);
        }
    }

    public void onADShow() {
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onAdShow();
        }
    }

    public void onError(AdError adError) {
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onError(2, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    /**
     * The reward value is stored in adData before onReward, so the listener can read it. A null or
     * empty map skips the copy but still fires onReward. A null map value is stored as "null".
     */
    public void onReward(Map map) {
        if (map != null && map.size() > 0) {
            String key = StringKeys.rewardValueKey;
            if (map.containsKey(key)) {
                this.adHost.adData.rewardValue = String.valueOf(map.get(key));
            }
        }
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onReward();
        }
    }

    /**
     * Both reward overloads notify the listener the same way.
     */
    public void onReward() {
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onReward();
        }
    }

    public void onVideoCached() {
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onRewardVideoCached();
        }
    }

    public void onVideoComplete() {
        if (this.adHost.listener != null) {
            ((RewardVideoCallback) this.adHost.listener).onVideoComplete();
        }
    }
}
