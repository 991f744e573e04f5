/*
 * Adapts the reward video SDK load listener to RewardVideoCallback for a TtRewardVideoAdImpl.
 * Errors carry the ad's own type, and cache events are forwarded. A loaded ad is stored on the
 * wrapper and gets interaction and download listeners attached before onRewardAdLoaded is sent.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class RewardVideoAdapter implements TTAdNative.RewardVideoAdListener {
    public final TtRewardVideoAdImpl ad;
    /**
     * Shared by both cached overloads, so the callback gets onRewardVideoCached at most once per
     * adapter even when the SDK fires both.
     */
    public boolean cached;

    public RewardVideoAdapter(TtRewardVideoAdImpl ad) {
        this.ad = ad;
        cached = false;
    }

    @Override
    public void onError(int code, String message) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((RewardVideoCallback) callback).onError(ad.getAdType(), code, message);
        }
    }

    @Override
    public void onRewardVideoCached() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            // When the listener is null the flag stays false, so a later cached event can still be
            // delivered.
            if (!cached) {
                cached = true;
                ((RewardVideoCallback) callback).onRewardVideoCached();
            }
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // A null loaded ad is ignored, leaving the callback with neither a loaded event nor an
        // error.
        if (ttRewardVideoAd != null) {
            ad.rewardVideoAd = ttRewardVideoAd;
            ttRewardVideoAd.setRewardAdInteractionListener(new TtRewardAdListener(ad));
            ad.rewardVideoAd.setDownloadListener(new TtDownloadStatusListener(ad));

            CommonListener callback = ad.listener;
            if (callback != null) {
                ((RewardVideoCallback) callback).onRewardAdLoaded(ad);
            }
        }
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            if (!cached) {
                cached = true;
                ((RewardVideoCallback) callback).onRewardVideoCached();
            }
        }
    }
}
