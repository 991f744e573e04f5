package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * Interstitial backed by UnifiedInterstitialAD, reported as ad type 2.
 */
public class GdtInterstitialAd extends InterstitialAdBase {
    public final boolean renderSupported;
    public UnifiedInterstitialAD ad;

    public GdtInterstitialAd(Activity activity, AdData data, InterstitialListener interstitialListener) {
        super(activity, data, interstitialListener);
        data.validate();
        renderSupported = checkRenderSupport();
    }

    /**
     * Checks whether the listener interface declares onRenderSuccess. getDeclaredMethod throws
     * rather than returning null, so any lookup failure counts as unsupported.
     */
    public final boolean checkRenderSupport() {
        try {
            if (UnifiedInterstitialADListener.class.getDeclaredMethod("onRenderSuccess") != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void loadAd() {
        Context context;
        // Reads the context under this object's lock.
        synchronized (this) {
            context = this.context;
        }
        // The SDK is initialised with the app id before the ad object is created.
        AdInitializer.initGdtSdk(context, adData.appId);
        ad = new UnifiedInterstitialAD(getActivity(), adData.placementId, new GdtInterstitialListener(this));
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(adData.videoMuted).setDetailPageMuted(adData.videoMuted).build();
        ad.setVideoOption(videoOption);
        ad.loadAD();
    }

    @Override
    public int getAdType() {
        return 2;
    }

    /**
     * The win notice's prices are truncated to ints.
     */
    @Override
    public void notifyBidWin(double price, double secondPrice) {
        GdtSdkHelper.sendWin(ad, (int) price, (int) secondPrice);
    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {
        GdtSdkHelper.sendLoss(ad, reason, winPrice);
    }

    /**
     * showAd, destroy and the size setters expect loadAd to have run, since ad is null before
     * that.
     */
    @Override
    public void showAd(Activity activity) {
        ad.show(activity);
    }

    @Override
    public void destroy() {
        ad.destroy();
    }

    @Override
    public int getInteractionType() {
        return GdtSdkHelper.getInteractionType(ad);
    }

    @Override
    public boolean isValid() {
        // Falls back to the base check until an ad exists.
        return ad != null ? ad.isValid() : super.isValid();
    }

    @Override
    public Object getAdObject() {
        return ad;
    }
}
