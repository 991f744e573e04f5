// Stand-in for the Sigmob ad SDK (com.sigmob.windad), written for this plug-in's tests: not the real SDK.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindStandIn;

import java.util.HashMap;

public final class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindStandIn.later(() -> {
            // Fill rests on the id text alone, where the real SDK asks its ad server, so ready is
            // set without any ad being fetched.
            ready = !WindStandIn.noFill(id);
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onInterstitialAdLoadSuccess(id);
                listener.onInterstitialAdPreLoadSuccess(id);
            } else {
                listener.onInterstitialAdLoadError(WindStandIn.noFillError(), id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        String id = request.placementId;
        boolean wasReady = ready;
        ready = false;
        WindStandIn.later(() -> {
            if (listener == null) {
                return;
            }
            if (wasReady) {
                listener.onInterstitialAdPlayStart(id);
            } else {
                listener.onInterstitialAdPlayError(WindStandIn.notReadyError(), id);
            }
        });
        if (wasReady) {
            // The ad plays on the SDK's page for three seconds; the page's close button closes it.
            WindStandIn.Page.open(() -> {
                if (listener != null) {
                    listener.onInterstitialAdClicked(id);
                }
            }, () -> {
                if (listener != null) {
                    listener.onInterstitialAdClosed(id);
                }
            });
            WindStandIn.later(() -> {
                if (listener != null) {
                    listener.onInterstitialAdPlayEnd(id);
                }
            }, 3000);
        }
    }
}
