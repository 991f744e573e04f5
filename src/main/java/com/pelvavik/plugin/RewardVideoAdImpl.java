/*
 * Receives one candidate network ad's events and decides where each one goes. A load success is
 * always handed to reportResult, and a failure before this candidate wins goes to reportFailure.
 * Once isBestAd() is true, every event is cast to RewardVideoCallback and forwarded to callback,
 * with impression and click reporting added on show and click.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;

/**
 * Relay of one reward candidate to its picker. The load result and errors always go through; the
 * other events only while this candidate is the picker's winner.
 */
public class RewardVideoAdImpl extends AbstractAdController implements RewardVideoCallback {

    public RewardVideoAdImpl(int priority) {
        super(priority);
    }

    @Override
    public void onRewardAdLoaded(RewardVideoAd rewardVideoAd) {
        // This is not gated by isBestAd, because the picker has to hear about every candidate's
        // load before any of them can be the best ad.
        reportResult();
    }

    @Override
    public void onError(int type, int code, String message) {
        // Once this candidate is the one handed on, its failures (show, reward) are the host's.
        if (isBestAd()) {
            // onRewardAdError checks isBestAd again and then forwards. The return keeps a winner's
            // failure out of reportFailure, so it is never counted as a failed load.
            onRewardAdError(type, code, message);
            return;
        }
        // The failure of a candidate that has not been chosen goes back to the picker's
        // bookkeeping instead of to the host.
        reportFailure(type, code, message);
    }

    @Override
    public void onRewardVideoCached() {
        if (isBestAd()) {
            if (callback != null) {
                ((RewardVideoCallback) callback).onRewardVideoCached();
            }
        }
    }

    @Override
    public void onAdShow() {
        if (isBestAd()) {
            // The impression is reported before the host callback, and it is reported even when
            // callback is null.
            AdHelper.reportImpression(AppContext.context, adData, picker, candidate);
            if (callback != null) {
                ((RewardVideoCallback) callback).onAdShow();
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (isBestAd()) {
            // Read before reportClick, so the decision reflects the state before this click is
            // reported. The click is reported every time, but the host's onAdClicked is called
            // only when primary is true.
            boolean primary = AdDataHelper.shouldReportClick(adData);
            AdHelper.reportClick(AppContext.context, adData, picker, candidate);
            if (primary && callback != null) {
                ((RewardVideoCallback) callback).onAdClicked();
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (isBestAd()) {
            if (callback != null) {
                ((RewardVideoCallback) callback).onAdClosed();
            }
        }
    }

    @Override
    public void onReward() {
        if (isBestAd()) {
            if (callback != null) {
                ((RewardVideoCallback) callback).onReward();
            }
        }
    }

    @Override
    public void onVideoComplete() {
        if (isBestAd()) {
            if (callback != null) {
                ((RewardVideoCallback) callback).onVideoComplete();
            }
        }
    }

    @Override
    public void onRewardAdError(int type, int code, String message) {
        if (isBestAd()) {
            if (callback != null) {
                ((RewardVideoCallback) callback).onRewardAdError(type, code, message);
            }
        }
    }

    @Override
    public void onRewardAdCompleted() {
        if (isBestAd()) {
            if (callback != null) {
                ((RewardVideoCallback) callback).onRewardAdCompleted();
            }
        }
    }
}
