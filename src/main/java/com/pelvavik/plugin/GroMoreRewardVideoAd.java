package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a GroMore rewarded video; requestAd must run before showAd, which calls rewardAd directly.
 */
public class GroMoreRewardVideoAd extends BaseRewardVideoAd {

    public GMRewardAd rewardAd;

    public GroMoreRewardVideoAd(Context context, AdData adData, RewardVideoCallback adListener) {
        super(context, adData, adListener);
    }

    @Override
    public void requestAd() {
        AdInitializer.initGroMore(context, adData.appId, adData.appKey);
        rewardAd = new GMRewardAd(getActivity(), adData.placementId);
        // An orientation value of 2 means landscape. Any other value, including 0, falls back to
        // portrait.
        int orientation = adData.orientation == 2
                ? Configuration.ORIENTATION_LANDSCAPE
                : Configuration.ORIENTATION_PORTRAIT;

        Map<String, String> customMap = new HashMap();
        String customJson = adData.customData;
        // The same custom JSON is passed under both network keys. When it is empty, the map stays
        // empty.
        if (!TextUtils.isEmpty(customJson)) {
            customMap.put("pangle", customJson);
            customMap.put("gdt", customJson);
        }
        String userId = adData.userId;
        final RewardedAdListenerAdapter rewardAdListener = new RewardedAdListenerAdapter(this);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder().setMuted(adData.videoMuted)
                .setCustomData(customMap)
                .setUserID(TextUtils.isEmpty(userId) ? "" : userId)
                .setUseSurfaceView(true)
                .setOrientation(orientation)
                .build();
        // The reward listener is attached before loadAd so that no early callback is missed.
        rewardAd.setRewardAdListener(rewardAdListener);
        rewardAd.loadAd(adSlot, new RewardVideoLoadCallback(this));
    }

    @Override
    public void showAd(Activity activity) {
        rewardAd.showRewardAd(activity);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        // Before requestAd has created rewardAd, validity is decided by the base class.
        if (rewardAd != null) {
            return rewardAd.isReady();
        }
        return super.isValid();
    }

    @Override
    public Object getAdObject() {
        return rewardAd;
    }

    @Override
    public double getPriceValue() {
        // Only bidding type 1 reads the pre-bid eCPM string. Other types, a null info or a blank
        // string return getAmount().
        if (biddingType == 1) {
            GMAdEcpmInfo ecpmInfo = rewardAd.getShowEcpm();
            if (ecpmInfo != null) {
                String ecpm = ecpmInfo.getPreEcpm();//预出价
                if (ecpm != null && !TextUtils.isEmpty(ecpm.trim())) {
                    return Double.parseDouble(ecpm.trim());
                }
            }
        }
        return getAmount();
    }

    @Override
    public int getAdType() {
        return 18;
    }

}
