/*
 * Creates reward-video candidates for BestAdPicker and reports the winner. createAd gives each
 * candidate a fresh RewardVideoAdImpl relay carrying the picker's priority. It reuses a cached ad
 * from AdRegistryHolder when caching is allowed, otherwise builds the adapter chosen by
 * adData.platform, and then passes the result to fillAdResult. showBestAd hands the winner to the
 * picker's callback as a loaded ad. The two error-code methods give the no-fill and timeout codes
 * for this kind of ad.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;

/**
 * Builds a reward-video candidate from adData's network code.
 */
public class RewardVideoPicker extends BestAdPicker {

    public RewardVideoPicker(Context context, RewardVideoCallback listener, int slotType) {
        super(context, listener, slotType);
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int requestType, int index) {
        BaseRewardVideoAd ad = null;
        if (context != null) {
            // A new relay is made for every call, and a cached ad is also obtained with it, so
            // that ad's events reach this request's relay.
            RewardVideoAdImpl proxy = new RewardVideoAdImpl(this.priority);
            // A cached ad, when caching is allowed, takes priority over building a new one.
            if (!isCacheDisabled()) {
                // The registry is asked for an ad of class BaseRewardVideoAd; when it has none, ad
                // stays null and the switch builds one.
                ad = (BaseRewardVideoAd) AdRegistryHolder.instance.obtain(context, adData, proxy, BaseRewardVideoAd.class);
            }
            if (ad == null) {
                // An unknown network leaves ad null, and nothing is filled.
                switch (adData.platform) {
                    case 1:
                        ad = new OwnRewardVideoAd(context, adData, proxy);
                        break;
                    case 2:
                        ad = new GdtRewardVideoAd(context, adData, proxy);
                        break;
                    case 3:
                        ad = new TtRewardVideoAdImpl(context, adData, proxy);
                        break;
                    case 8:
                        ad = new BaiduRewardVideoAd(context, adData, proxy);
                        break;
                    case 10:
                        ad = new KsRewardVideoAdAdapter(context, adData, proxy);
                        break;
                    case 12:
                        ad = new SigmobRewardVideoAd(context, adData, proxy);
                        break;
                    case 13:
                        ad = new QyRewardVideoAd(context, adData, proxy);
                        break;
                    case 15:
                        ad = new HuaweiRewardAd(context, adData, proxy);
                        break;
                    case 17:
                        ad = new KlevinRewardAd(context, adData, proxy);
                        break;
                    case 18:
                        // With the CSJ mediation SDK present, type 18 runs through it.
                        if (AdDataHelper.hasMediationSdk()) {
                            ad = new GroMoreMediationRewardVideoAd(context, adData, proxy);
                        } else {
                            ad = new GroMoreRewardVideoAd(context, adData, proxy);
                        }
                        break;
                    default:
                        break;
                }
            }
            // This also runs with ad null when the platform is unknown, so that case goes through
            // fillAdResult as well.
            fillAdResult(ad, adData, proxy, this.priority);
        }
        // When context is null, this returns null without creating a relay and without calling
        // fillAdResult.
        return ad;
    }

    @Override
    public void showBestAd(AdCandidate ad) {
        // The cast relies on every candidate built in createAd being a RewardVideoAd.
        if (this.callback != null) {
            ((RewardVideoCallback) this.callback).onRewardAdLoaded((RewardVideoAd) ad);
        }
    }

    @Override
    public int getNoFillErrorCode() {
        // The timeout code below is the next number after this no-fill code.
        return -2004001;
    }

    @Override
    public int getTimeoutErrorCode() {
        return -2004002;
    }
}
