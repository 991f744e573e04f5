package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.mcto.sspsdk.IQySplash;

public class QySplashAdListener implements IQySplash.IAdInteractionListener {

    public final IqySplashAdProvider adSource;

    public QySplashAdListener(IqySplashAdProvider splashAdSource) {
        this.adSource = splashAdSource;
    }


    public void onAdClick() {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((SplashAdListener6) listener).onAdClicked();
        }
    }

    public void onAdShow() {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            SplashAdListener6 splashListener = (SplashAdListener6) listener;
            splashListener.onAdShow();
            SplashAdListener6 listener3 = (SplashAdListener6) adSource.listener;
            listener3.onAdExposure();
        }
    }

    public void onAdSkip() {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            SplashAdListener6 listener2 = (SplashAdListener6) listener;
            listener2.onAdSkip();
        }
    }

    public void onAdTimeOver() {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            SplashAdListener6 listener2 = (SplashAdListener6) listener;
            listener2.onAdDismiss();
        }
    }

}
