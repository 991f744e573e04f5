/*
 * Builds splash candidates for BestAdPicker and delivers the winner. For each AdData, createAd
 * pairs a fresh TouchRecorderOverlay with a SplashAdRelay. Unless caching is off, it first asks
 * the ad pool for a matching ad, and otherwise picks a platform class from adData.platform.
 * fillAdResult then receives the candidate and relay. showBestAd passes the chosen ad to the
 * SplashCallback given at construction. The two error-code overrides give the picker
 * splash-specific timeout and no-fill values.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

public class SplashAdPicker extends BestAdPicker {
    public SplashAdPicker(Context context, SplashCallback listener, int priority) {
        super(context, listener, priority);
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int layer, int index) {
        BaseSplashAd splashAd = null;
        // With a null context no ad is built and fillAdResult is never called, so null is returned
        // and nothing is reported for this AdData.
        if (context != null) {
            // Each candidate gets its own recorder and relay. The same recorder object goes both
            // into the relay and into the ad built below, so the two share it.
            TouchRecorderOverlay recorder = new TouchRecorderOverlay();
            // The relay carries the picker's priority, the same value later given to fillAdResult.
            SplashAdRelay relay = new SplashAdRelay(recorder, this.priority);
            // A pooled ad is tried first. The platform switch is only the fallback.
            if (!this.isCacheDisabled()) {
                // The pool also receives this candidate's relay, and the requested class is
                // BaseSplashAd, matching the cast on the result.
                splashAd = (BaseSplashAd) AdRegistryHolder.instance.obtain(context, adData, relay, BaseSplashAd.class);
            }

            if (splashAd == null) {
                // Platform numbers match the network ids used elsewhere; for example, 12 builds
                // SigmobSplashAd, and Sigmob's own classes report type 12.
                switch (adData.platform) {
                    case 1:
                        splashAd = new OwnSplashAd(context, adData, recorder, relay);
                        break;
                    case 2:
                        splashAd = new GdtSplashAd(context, adData, recorder, relay);
                        break;
                    case 3:
                        splashAd = new TtSplashAd(context, adData, recorder, relay);
                        break;
                    case 8:
                        splashAd = new BaiduSplashAd(context, adData, recorder, relay);
                        break;
                    case 10:
                        splashAd = new KsSplashAd(context, adData, recorder, relay);
                        break;
                    case 12:
                        splashAd = new SigmobSplashAd(context, adData, recorder, relay);
                        break;
                    case 13:
                        splashAd = new QySplashAd(context, adData, recorder, relay);
                        break;
                    case 14:
                        splashAd = new JdSplashAdAdapter(context, adData, recorder, relay);
                        break;
                    case 15:
                        splashAd = new HuaweiSplashAd(context, adData, recorder, relay);
                        break;
                    case 17:
                        splashAd = new KlevinSplashAd(context, adData, recorder, relay);
                        break;
                    case 18:
                        // This channel needs an Activity context; any other context leaves
                        // splashAd null.
                        if (context instanceof Activity) {
                            // The mediation variant is chosen whenever that SDK is present.
                            if (AdDataHelper.hasMediationSdk()) {
                                splashAd = new GroMoreMediationSplashAd((Activity) context, adData, recorder, relay);
                            } else {
                                splashAd = new GroMoreSplashAd((Activity) context, adData, recorder, relay);
                            }
                        }
                        break;
                    case 19:
                        splashAd = new SplashAdapter(context, adData, recorder, relay);
                        break;
                    // An unknown platform leaves splashAd null.
                    default:
                        break;
                }
            }

            // Called whatever the result, including null.
            this.fillAdResult(splashAd, adData, relay, this.priority);
        }

        return splashAd;
    }

    @Override
    public void showBestAd(AdCandidate ad) {
        // The callback is cast to SplashCallback, the type the constructor takes.
        BaseSplashAd splashAd = (BaseSplashAd) ad;
        // The callback is read once into a local, so the null check and the call use the same
        // reference even if the field changes.
        CommonListener listener = this.callback;
        if (listener != null) {
            ((SplashCallback) listener).onSplashLoaded(splashAd);
        }

    }

    @Override
    public int getTimeoutErrorCode() {
        // Timeout and no-fill get separate codes, -2006002 and -2006001, so a caller can tell the
        // two failures apart.
        return -2006002;
    }

    @Override
    public int getNoFillErrorCode() {
        return -2006001;
    }
}
