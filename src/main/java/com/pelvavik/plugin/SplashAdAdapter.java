/*
 * The splash SDK calls this adapter for a SigmobSplashAd. It turns load, present, click, close,
 * skip and failure callbacks into SplashCallback calls on the ad's current listener. Each handler
 * reads ad.listener afresh and does nothing when it is null.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

/**
 * Maps splash SDK callbacks to SplashCallback, and every failure reports type 12. Several SDK
 * callbacks map to the same event, so the listener can receive the same event more than once.
 */
public class SplashAdAdapter implements WindSplashADListener {
    public final SigmobSplashAd ad;

    public SplashAdAdapter(SigmobSplashAd ad) {
        this.ad = ad;
    }

    /**
     * Show and exposure are sent together, show first; the second call rereads ad.listener, which
     * is the same object unless it was replaced between the two calls.
     */
    public void onSplashAdSuccessPresent() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            SplashCallback listener = (SplashCallback) callback;
            listener.onAdShow();
            ((SplashCallback) ad.listener).onAdExposure();
        }
    }

    /**
     * onSplashLoaded receives the wrapping ad, not SDK data.
     */
    public void onSplashAdSuccessLoad() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onSplashLoaded(ad);
        }
    }

    /**
     * error must be non-null, since its code and message are read directly; placementId is not
     * passed on.
     */
    public void onSplashAdFailToPresent(WindAdError error, String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onError(12, error.getErrorCode(), error.getMessage());
        }
    }

    /**
     * onSplashClosed, onSplashAdClose and onSplashAdSkip all map to onAdDismiss.
     */
    public void onSplashClosed() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onAdDismiss();
        }
    }

    /**
     * This one callback emits loaded, show and exposure in that order, so a listener that already
     * got onSplashLoaded from a load callback sees it again here.
     */
    public void onSplashAdSuccessPresentScreen() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onSplashLoaded(ad);
            ((SplashCallback) ad.listener).onAdShow();
            ((SplashCallback) ad.listener).onAdExposure();
        }
    }

    /**
     * Uses the same error mapping as the other failure callbacks, with the SDK's own code and
     * message.
     */
    public void onSplashAdFailToLoad(WindAdError error, String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onError(12, error.getErrorCode(), error.getMessage());
        }
    }

    /**
     * Both click callbacks, with and without placementId, end in onAdClicked.
     */
    public void onSplashAdClicked() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onAdClicked();
        }
    }

    /**
     * placementId is dropped; only the dismissal reaches the listener.
     */
    public void onSplashAdClose(String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onAdDismiss();
        }
    }

    public void onSplashAdClick(String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onAdClicked();
        }
    }

    /**
     * Load failures arriving through either fail-to-load or load-fail produce the same error.
     */
    public void onSplashAdLoadFail(WindAdError error, String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onError(12, error.getErrorCode(), error.getMessage());
        }
    }

    /**
     * Duplicates onSplashAdSuccessLoad, and the placementId is not used.
     */
    public void onSplashAdLoadSuccess(String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onSplashLoaded(ad);
        }
    }

    /**
     * Mirrors onSplashAdSuccessPresent: show, then exposure.
     */
    public void onSplashAdShow(String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onAdShow();
            ((SplashCallback) ad.listener).onAdExposure();
        }
    }

    /**
     * A show error uses the same type as load errors, so the listener cannot tell load and show
     * failures apart by type.
     */
    public void onSplashAdShowError(WindAdError error, String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onError(12, error.getErrorCode(), error.getMessage());
        }
    }

    /**
     * Skipping is reported as a plain dismissal, indistinguishable from a close.
     */
    public void onSplashAdSkip(String placementId) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((SplashCallback) callback).onAdDismiss();
        }
    }
}
