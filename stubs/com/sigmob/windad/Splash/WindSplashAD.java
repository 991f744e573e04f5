// Stand-in for the Sigmob ad SDK (com.sigmob.windad), written for this plug-in's tests: not the real SDK.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindStandIn;

public final class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindStandIn.later(() -> {
            // Whether the ad fills rests only on the id text, through WindStandIn.noFill, while
            // the real SDK asks its ad server.
            ready = !WindStandIn.noFill(id);
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onSplashAdLoadSuccess(id);
            } else {
                listener.onSplashAdLoadFail(WindStandIn.noFillError(), id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        String id = request.placementId;
        boolean wasReady = ready && container != null;
        ready = false;
        if (wasReady) {
            View view = WindStandIn.adView(container.getContext(), () -> {
                if (listener != null) {
                    listener.onSplashAdClick(id);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The splash counts down for three seconds, then goes and closes.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                container.removeView(view);
                if (listener != null) {
                    listener.onSplashAdClose(id);
                }
            }, 3000);
        }
        WindStandIn.later(() -> {
            if (listener == null) {
                return;
            }
            if (wasReady) {
                listener.onSplashAdShow(id);
            } else {
                listener.onSplashAdShowError(WindStandIn.notReadyError(), id);
            }
        });
    }
}
