package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

/**
 * Builds an interstitial candidate from adData's platform and platformAdType.
 */
public class InterstitialAdPicker extends BestAdPicker {

    public InterstitialAdPicker(Activity activity, InterstitialListener listener, int priority) {
        super(activity, listener, priority);
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int layer, int index) {
        InterstitialAdBase ad = null;
        // A context that is not an Activity returns null, and nothing is filled.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // A fresh proxy is made on each call and shared by the cache lookup and whichever
            // constructor runs.
            InterstitialAdRelay proxy = new InterstitialAdRelay(this.priority);
            // A cached ad, when caching is allowed, takes priority over building a new one.
            if (!isCacheDisabled()) {
                ad = (InterstitialAdBase) AdRegistryHolder.instance.obtain(activity, adData, proxy, InterstitialAdBase.class);
            }
            if (ad == null) {
                // An unknown platform leaves ad null, and null is then passed to fillAdResult and
                // returned.
                switch (adData.platform) {
                    case 1:
                        ad = new OwnInterstitialAd(activity, adData, proxy);
                        break;
                    case 2:
                        // For platforms 2, 3, 10 and 18, platformAdType 6 selects the alternate class.
                        if (adData.platformAdType == 6) {
                            ad = new TencentInterstitialAd(activity, adData, proxy);
                        } else {
                            ad = new GdtInterstitialAd(activity, adData, proxy);
                        }
                        break;
                    case 3:
                        if (adData.platformAdType == 6) {
                            ad = new TtFullScreenInterstitialAd(activity, adData, proxy);
                        } else {
                            ad = new TTInteractionExpressAd(activity, adData, proxy);
                        }
                        break;
                    case 8:
                        ad = new BaiduExpressInterstitialAd(activity, adData, proxy);
                        break;
                    case 10:
                        if (adData.platformAdType == 6) {
                            ad = new KsFullScreenVideoAdImpl(activity, adData, proxy);
                        } else {
                            ad = new InterstitialVideoAd(activity, adData, proxy);
                        }
                        break;
                    case 12:
                        ad = new SigmobInterstitialAd(activity, adData, proxy);
                        break;
                    case 14:
                        ad = new JadInterstitialAdapter(activity, adData, proxy);
                        break;
                    case 15:
                        ad = new HuaweiInterstitialAd(activity, adData, proxy);
                        break;
                    case 17:
                        ad = new KlevinInterstitialAd(activity, adData, proxy);
                        break;
                    case 18:
                        int pType = adData.platformAdType;
                        // For platform 18 this check wins over platformAdType.
                        if (AdDataHelper.hasMediationSdk()) {
                            ad = new GroMoreMediationFullScreenInterstitialAd(activity, adData, proxy);
                        } else {
                            if (pType == 6) {
                                ad = new GroMoreFullInterstitialAd(activity, adData, proxy);
                            } else {
                                ad = new MediationInterstitialAd(activity, adData, proxy);
                            }
                        }
                        break;
                    case 19:
                        ad = new JdInterstitialAd(activity, adData, proxy);
                        break;
                    default:
                        break;
                }
            }
            // 填充广告基本信息
            fillAdResult(ad, adData, proxy, this.priority);
        }
        return ad;
    }

    @Override
    public void showBestAd(AdCandidate ad) {
        // The cast requires the candidate to be an InterstitialAdBase.
        InterstitialAdBase interstitialAd = (InterstitialAdBase) ad;
        if (this.callback != null) {
            ((InterstitialListener) this.callback).onAdLoaded(interstitialAd);
        }
    }

    @Override
    public int getNoFillErrorCode() {
        return -2002001;
    }

    @Override
    public int getTimeoutErrorCode() {
        return -2002002;
    }
}
