/*
 * Relays splash interaction events from IQySplash to the ad source's listener, cast to
 * SplashCallback. The listener is read at each event, so while it is null, events are dropped.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.mcto.sspsdk.IQySplash;

public class QySplashAdListener implements IQySplash.IAdInteractionListener {

    public final QySplashAd adSource;

    public QySplashAdListener(QySplashAd splashAdSource) {
        this.adSource = splashAdSource;
    }


    public void onAdClick() {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((SplashCallback) listener).onAdClicked();
        }
    }

    public void onAdShow() {
        CommonListener listener = adSource.listener;
        // A show is reported twice, as onAdShow and then as onAdExposure.
        if (listener != null) {
            ((SplashCallback) listener).onAdShow();
            ((SplashCallback) adSource.listener).onAdExposure();
        }
    }

    public void onAdSkip() {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((SplashCallback) listener).onAdSkip();
        }
    }

    public void onAdTimeOver() {
        CommonListener listener = adSource.listener;
        // Running out of display time is reported as a dismissal.
        if (listener != null) {
            ((SplashCallback) listener).onAdDismiss();
        }
    }

}
