/*
 * Receives load, error and timeout callbacks from the IQYNative splash SDK for one QySplashAd. It
 * stores the loaded splash and its view on that ad and relays each outcome to the ad's listener as
 * a SplashCallback.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;

public class QySplashListener implements IQYNative.SplashAdListener {

    public final QySplashAd owner;

    public QySplashListener(QySplashAd provider) {
        owner = provider;
    }

    /**
     * The listener must be a SplashCallback, or the cast throws. The first argument is 13 for
     * every error and timeout in this listener.
     */
    @Override
    public void onError(int errorCode) {
        CommonListener commonListener = owner.listener;
        if (commonListener != null) {
            ((SplashCallback) commonListener).onError(13, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onSplashAdLoad(IQySplash iQySplash) {
        owner.splash = iQySplash;
        if (owner.listener != null) {
            // A null view leaves owner.view unchanged, but onSplashLoaded still runs.
            View splashView = iQySplash != null ? iQySplash.getSplashView() : null;

            if (splashView != null) {
                owner.view = splashView;
            }
            ((SplashCallback) owner.listener).onSplashLoaded(owner);
            // The interaction listener is attached only after onSplashLoaded returns, and only
            // when a listener exists.
            iQySplash.setSplashInteractionListener(new QySplashAdListener(owner));
        }
    }

    @Override
    public void onTimeout() {
        CommonListener commonListener = owner.listener;
        // Timeouts report the SDK_REQUEST_TIME_OUT code and message, while onError passes the
        // SDK's own code with the no-match message.
        if (commonListener != null) {
            ((SplashCallback) commonListener).onError(13, AdErrorCode.SDK_REQUEST_TIME_OUT.code, AdErrorCode.SDK_REQUEST_TIME_OUT.message);
        }
    }
}
