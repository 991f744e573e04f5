package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.activity.RewardVideoAdActivity;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.LinkedHashMap;
import java.util.List;

public class OwnRewardVideoAd extends BaseRewardVideoAd implements OwnAdLoadCallback {

    /**
     * Millisecond time plus generateKey(). For example, 123456789 with 42 and 7 gives
     * "123456789427".
     */
    public final String cacheKey;
    public OwnAdEventTracker eventTracker;
    public OwnAdData ad;
    // When the ad arrived; isValid counts its 10 minutes from here.
    public long loadTime;
    public final CallbackDelegate innerListener;

    public OwnRewardVideoAd(Context context, AdData adData, RewardVideoCallback listener) {
        super(context, adData, listener);
        // Forces render type 4 on the shared AdData before the delegate is built.
        adData.renderType = 4;
        this.innerListener = new CallbackDelegate(this.context, this.adData, this);
        this.cacheKey = System.currentTimeMillis() + generateKey();
    }

    @Override
    public void requestAd() {
        AdRequestUtils.requestAds(innerListener.payload, innerListener);
    }

    /**
     * Joins two values in 0..99 with no separator, giving 2 to 4 digits.
     */
    public final String generateKey() {
        return String.valueOf((int) (Math.random() * 100.0D)) + (int) (Math.random() * 100.0D);
    }

    public void preloadVideo() {
        try {
            // Passes the video URL to the global manager as type 1. It is skipped without a URL,
            // and errors are ignored.
            if (this.ad == null || this.ad.video == null || TextUtils.isEmpty(this.ad.video.url)) {
                return;
            }
            MediaCacheHolder.manager.loadResource(1, this.ad.video.url, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLoaded(List ads) {
        // Only the first ad is used. A null or empty list produces no callback at all.
        if (ads != null && ads.size() > 0) {
            this.ad = (OwnAdData) ads.get(0);
            this.loadTime = System.currentTimeMillis();
            if (this.ad != null) {
                this.eventTracker = new OwnAdEventTracker(this.ad, new ViewabilityMetrics());
                if (this.listener != null) {
                    if (this.ad.video != null && !TextUtils.isEmpty(this.ad.video.url)) {
                        // The video URL is not handed to the manager when priority is 2.
                        if (this.priority != 2) {
                            preloadVideo();
                        }
                        if (this.adData != null) {
                            double price = this.ad.price;
                            // The bid price is copied only in bidding mode.
                            if (this.adData.isBidding()) {
                                this.adData.bidPrice = price;
                            }
                        }

                        ((RewardVideoCallback) this.listener).onRewardAdLoaded(this);
                        ((RewardVideoCallback) this.listener).onRewardVideoCached();
                    } else {
                        CommonListener listener = (RewardVideoCallback) this.listener;
                        listener.onError(1, AdErrorCode.REWARD_VIDEO_DATA_ERROR.code, AdErrorCode.REWARD_VIDEO_DATA_ERROR.message);
                    }
                }
            } else if (this.listener != null) {
                ((RewardVideoCallback) this.listener).onError(1, -1, "ad empty");
            }
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        if (listener != null) {
            ((RewardVideoCallback) listener).onError(1, code, message);
        }
    }

    @Override
    public void notifyBidWin(double width, double height) {
        if (this.eventTracker != null) {
            this.eventTracker.setTouchPosition((long) width, (long) height);
        }
    }

    @Override
    public void notifyBidLoss(int adWidthPx, int adHeightPx) {
        if (this.eventTracker != null && this.ad != null) {
            this.eventTracker.setExpressSize(adWidthPx, this.ad.templateType, adHeightPx);
        }
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public int getInteractionType() {
        // 0 with no ad, 2 when width is 2, otherwise 1.
        return this.ad != null ? (this.ad.width != 2 ? 1 : 2) : 0;
    }

    @Override
    public void showAd(Activity activity) {
        // Any missing key, ad, video URL or config is reported as a data error, and nothing is
        // launched.
        if (TextUtils.isEmpty(this.cacheKey)
                || this.ad == null
                || this.ad.video == null
                || TextUtils.isEmpty(this.ad.video.url)
                || this.adData == null) {
            if (this.listener != null) {
                ((RewardVideoCallback) this.listener).onRewardAdError(
                        1
                        , AdErrorCode.REWARD_VIDEO_DATA_ERROR.code
                        , AdErrorCode.REWARD_VIDEO_DATA_ERROR.message);
            }
            return;
        }

        // Clearing all three caches first leaves only this show's listener, ad and config under
        // cacheKey.
        if (AdHelper.rewardListeners != null && AdHelper.rewardListeners.size() > 0) {
            AdHelper.rewardListeners.clear();
        }
        if (AdHelper.rewardAds != null && AdHelper.rewardAds.size() > 0) {
            AdHelper.rewardAds.clear();
        }
        if (AdHelper.rewardAdConfigs != null && AdHelper.rewardAdConfigs.size() > 0) {
            AdHelper.rewardAdConfigs.clear();
        }

        String listenerKey = this.cacheKey;
        RewardVideoCallback rewardListener = (RewardVideoCallback) this.listener;
        if (AdHelper.rewardListeners == null) {
            // The third argument true makes these maps access-ordered.
            AdHelper.rewardListeners = new LinkedHashMap<>(16, 0.75F, true);
        }
        if (!TextUtils.isEmpty(listenerKey) && rewardListener != null) {
            AdHelper.rewardListeners.put(listenerKey, rewardListener);
        }

        String adKey = this.cacheKey;
        OwnAdData cachedAd = this.ad;
        if (AdHelper.rewardAds == null) {
            AdHelper.rewardAds = new LinkedHashMap<>(16, 0.75F, true);
        }
        if (!TextUtils.isEmpty(adKey) && cachedAd != null) {
            AdHelper.rewardAds.put(adKey, cachedAd);
        }

        String dataKey = this.cacheKey;
        AdData cachedData = this.adData;
        if (AdHelper.rewardAdConfigs == null) {
            AdHelper.rewardAdConfigs = new LinkedHashMap<>(16, 0.75F, true);
        }
        if (!TextUtils.isEmpty(dataKey) && cachedData != null) {
            AdHelper.rewardAdConfigs.put(dataKey, cachedData);
        }

        Intent intent = new Intent();
        intent.setClass(activity, RewardVideoAdActivity.class);
        // The activity gets only the key and looks up listener, ad and config from the three
        // caches.
        intent.putExtra(ConfigKeys.cacheKeyExtra, this.cacheKey);
        activity.startActivity(intent);
    }

    @Override
    public boolean isValid() {
        // Valid for 600000 ms, that is 10 minutes, after loadTime.
        return System.currentTimeMillis() - this.loadTime < 600000L;
    }

    @Override
    public Object getAdObject() {
        return this.ad;
    }
}
