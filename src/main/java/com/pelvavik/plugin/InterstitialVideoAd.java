/*
 * Kuaishou interstitial ad: loadAd copies the mute setting and asks AdInitializer to initialize
 * the KS SDK, passing a KsInterstitialRequest for this placement. ksAd is read by showAd, the bid
 * reports and the accessors, and showAd returns without acting while ksAd or the activity is null.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * 快手 SDK 的插屏广告实现。
 */
public class InterstitialVideoAd extends InterstitialAdBase {

    public KsInterstitialAd ksAd;
    public boolean soundMuted = true;

    public InterstitialVideoAd(Activity activity, AdData data, InterstitialListener listener) {
        super(activity, data, listener);
    }

    @Override
    public void loadAd() {
        // The mute flag is captured when loading starts, so showAd uses the value adData had at
        // that moment.
        soundMuted = adData.videoMuted;
        String codeId = adData.placementId;

        AdInitializer.initKsSdk(context, adData.appId, adData.appKey, new KsInterstitialRequest(this, codeId));
    }

    @Override
    public void notifyBidWin(double price, double secondPrice) {
        // The long cast truncates fractional prices, so 320.9 becomes 320.
        KsAdUtils.reportBidWin(ksAd, (long) price, (long) secondPrice);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public int getInteractionType() {
        return KsAdUtils.getInteractionType(ksAd);
    }

    @Override
    public Object getAdObject() {
        return ksAd;
    }

    @Override
    public void showAd(Activity activity) {
        if (activity == null || ksAd == null) return;

        // Sound is on only when not muted. Orientation 2 selects landscape.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(!soundMuted)
                .showLandscape(adData.orientation == 2)
                .build();
        // The interaction listener is attached just before showing, so events from this display go
        // to a KsInteractionListener bound to this ad.
        ksAd.setAdInteractionListener(new KsInteractionListener(this));
        ksAd.showInterstitialAd(activity, playConfig);
    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {
        // Reason and winning price are passed through unchanged, unlike notifyBidWin, which
        // truncates its prices to long.
        KsAdUtils.reportBidLose(ksAd, reason, winPrice);
    }

    @Override
    public int getAdType() {
        return 10;
    }
}
