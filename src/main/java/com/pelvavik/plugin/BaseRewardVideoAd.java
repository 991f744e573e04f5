/*
 * Base class for rewarded-video ads from one network. Subclasses supply requestAd and showAd, and
 * loadAd and show wrap those calls so that any throwable becomes an onError call on the listener
 * with a reward-video error code. show first keeps a weak reference to the activity and dispatches
 * an impression event once per instance, then delegates to showAd. doLoad replays a cached load
 * outcome to the listener, and mapListener wraps the caller's RewardVideoCallback in a
 * RewardListenerWrapper tied to this ad. The impressionReported and exposureReported flags guard
 * those one-time dispatches across calls.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;

public abstract class BaseRewardVideoAd extends AdCandidate implements RewardVideoAd {
    public WeakHolder activityHolder;
    public long requestTime;
    public boolean impressionReported;
    public boolean mRewarded;
    public boolean exposureReported;
    public boolean skipped;

    public abstract void requestAd();

    public abstract void showAd(Activity activity);

    public BaseRewardVideoAd(Context context, AdData adData, RewardVideoCallback rewardListener) {
        super(context, adData, rewardListener);
        this.requestTime = 0;
        this.impressionReported = false;
        this.mRewarded = false;
        this.exposureReported = false;
        this.skipped = false;
        // The final value of requestTime is taken from the ad entry's requestCost.
        this.requestTime = this.adData.requestCost;
    }

    /**
     * The union type comes from this ad's AdData through AdDataHelper.
     */
    public NativeAd.UnionType getUnionType() {
        AdData adData = this.adData;
        getAdType();
        return AdDataHelper.toUnionType(adData);
    }

    /**
     * Delivers the exposure callback once; only SDK versions from 266 on receive it.
     */
    public static void notifyExposure(BaseRewardVideoAd ad) {
        // If the SDK version lookup throws, supported stays false, so the callback is skipped
        // rather than the error spreading.
        boolean supported = false;
        try {
            if (FusionAdSDK.getSdkVersion() >= 266) {
                supported = true;
            }
        } catch (Exception e) {
        }
        try {
            if (!supported || ad.exposureReported) {
                return;
            }
            // The flag is set before the listener runs, so later calls return early even if the
            // callback throws.
            ad.exposureReported = true;
            // The listener is cast to RewardVideoCallback; a listener of another type throws
            // ClassCastException, which the surrounding catch swallows.
            CommonListener listener = ad.listener;
            if (listener != null) {
                ((RewardVideoCallback) listener).onRewardAdCompleted();
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public void loadAd() {
        try {
            requestAd();
        } catch (Throwable th) {
            // Any Throwable from requestAd, Errors included, is reported as
            // REWARD_VIDEO_INIT_ERROR with the throwable's message, which may be null.
            int errorCode = AdErrorCode.REWARD_VIDEO_INIT_ERROR.code;
            try {
                if (this.listener != null) {
                    this.listener.onError(getAdType(), errorCode, th.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public CommonListener createDefaultListener() {
        return new DefaultRewardListener();
    }

    public void show(Activity activity) {
        try {
            // The activity is held weakly, so holder.get() below can already return null if the
            // activity was collected.
            WeakHolder holder = this.activityHolder = new WeakHolder(activity);
            try {
                // The impression event is dispatched at most once per instance, even if show is
                // called again.
                if (!this.impressionReported) {
                    this.impressionReported = true;
                    Object[] args = {holder.get(), this.adData};
                    AdUtils.dispatchEvent(3, 1, false, new ReflectiveInvoker(), args);
                }
            } catch (Throwable th) {
            }
            // A failure in the impression dispatch is swallowed above, so showAd still runs.
            showAd(activity);
        } catch (Throwable th2) {
            // Failures from holder creation or showAd are reported to the listener as a show
            // error.
            int errorCode = AdErrorCode.REWARD_VIDEO_SHOW_ERRROR.code;
            try {
                if (this.listener != null) {
                    this.listener.onError(getAdType(), errorCode, th2.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void doLoad() {
        // With no listener nothing is sent, and an ad that is neither loaded nor failed produces
        // no callback.
        if (this.listener != null) {
            if (isLoaded()) {
                ((RewardVideoCallback) this.listener).onRewardAdLoaded(this);
            } else if (isFailed()) {
                ((RewardVideoCallback) this.listener).onError(getAdType(), -1, "rewardAd cached error");
            }
        }
    }

    @Override
    public CommonListener mapListener(CommonListener listener) {
        // The wrapper receives this ad so its callbacks can refer back to it; a listener that is
        // not a RewardVideoCallback throws ClassCastException here.
        return new RewardListenerWrapper(this, (RewardVideoCallback) listener);
    }
}
