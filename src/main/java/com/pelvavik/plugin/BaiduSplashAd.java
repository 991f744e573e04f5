/*
 * Runs a Baidu SDK splash ad on top of the ReportingSplashAd base. loadAd checks the SDK version,
 * initializes Baidu with the configured app id, and builds request parameters from the load
 * timeout and the shared download confirm policy. It then creates and loads the SplashAd with one
 * of two listener classes. onShowAd shows the loaded ad in the container from getAdContainer. Bid
 * results go to BiddingNotifier with code 5.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

public class BaiduSplashAd extends ReportingSplashAd implements ShowableSplashAd {
    public SplashAd splashAd;
    /**
     * Set by loadAd: true only when the SDK version parses to at least 9.35, and false before
     * loading or when parsing fails.
     */
    public boolean versionSupported;

    public BaiduSplashAd(Context context, AdData config, TouchRecorderOverlay recorder, SplashCallback listener) {
        super(context, config, recorder, listener);
        this.versionSupported = false;
    }

    /**
     * Chooses the listener in loadAd. It returns true when the class named by
     * StringConstants.OPTIONAL_CLASS_NAME loads, and false on any lookup exception.
     */
    public final boolean hasSdkClass() {
        try {
            Class.forName(StringConstants.OPTIONAL_CLASS_NAME);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void loadAd() {
        try {
            // For example "9.36" gives true and "9.3" gives false; a null or non-numeric string
            // throws and lands in the catch.
            this.versionSupported = Double.valueOf(AdDataHelper.getSdkVersion(8)).doubleValue() >= 9.35d;
        } catch (Throwable th) {
            this.versionSupported = false;
        }
        AdInitializer.initBaidu(this.context, this.adData.appId);
        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("timeout", String.valueOf(this.adData.loadTimeout));
        builder.addExtra("use_dialog_frame", "true");
        int confirmPolicy = BiddingNotifier.downloadAppConfirmPolicy;
        // Only a positive shared policy is passed on; zero or a negative value leaves the builder
        // default.
        if (confirmPolicy > 0) {
            builder.downloadAppConfirmPolicy(confirmPolicy);
        }
        if (hasSdkClass()) {
            this.splashAd = new SplashAd(this.context, this.adData.placementId, builder.build(), new BaiduSplashInteractionListener(this));
        } else {
            this.splashAd = new SplashAd(this.context, this.adData.placementId, builder.build(), new BaiduSplashAdListener(this));
        }
        this.splashAd.load();
    }

    @Override
    public void showAd(ViewGroup container) {
        attachAndShow();
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void onShowAd() {
        // Exceptions while showing are swallowed, so a failed show raises nothing here.
        try {
            ViewGroup target = getAdContainer();
            // splashAd stays null until loadAd runs, so calling this earlier does nothing.
            if (this.splashAd != null) {
                this.splashAd.show(target);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Object getAdObject() {
        return this.splashAd;
    }

    @Override
    public void notifyBidWin(double price, double secondPrice) {
        // This reports a bidding success with both values; notifyBidLoss reports a bidding
        // failure with the reason alone.
        BiddingNotifier.reportBidWin(5, this.splashAd, price, secondPrice);
    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {
        BiddingNotifier.reportBidLose(5, this.splashAd, reason);
    }

}
