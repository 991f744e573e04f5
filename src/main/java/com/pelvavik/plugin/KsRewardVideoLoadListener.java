/*
 * Receives the outcome of a reward video load request and reports it to the adapter's
 * RewardVideoCallback. On success it stores the ad on the adapter and attaches a
 * KsRewardAdListener for later playback events.
 */
package com.pelvavik.plugin;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class KsRewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final KsRewardVideoAdAdapter owner;

    public KsRewardVideoLoadListener(KsRewardVideoAdAdapter ksRewardVideoAdAdapter) {
        owner = ksRewardVideoAdAdapter;
    }

    public void onError(int code, String error) {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onError(10, code, error);
        }
    }

    /**
     * The request count is ignored; only onRewardVideoAdLoad acts on load results.
     */
    public void onRequestResult(int adNumber) {
    }

    /**
     * Only the first ad is kept. A null or empty list is reported as error 1000. Loaded and
     * cached are reported together, in that order.
     */
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            owner.ad = list.get(0);
            owner.ad.setRewardAdInteractionListener(new KsRewardAdListener(owner));
            if (owner.listener != null) {
                ((RewardVideoCallback) owner.listener).onRewardAdLoaded(owner);
                ((RewardVideoCallback) owner.listener).onRewardVideoCached();
            }
        } else if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onError(10, 1000, "没有广告");
        }
    }

    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
    }
}
