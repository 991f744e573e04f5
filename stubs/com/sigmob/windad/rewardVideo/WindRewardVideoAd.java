// Stand-in for the Sigmob ad SDK (com.sigmob.windad), written for this plug-in's tests: not the real SDK.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindStandIn;

import java.util.HashMap;

public final class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindStandIn.later(() -> {
            ready = !WindStandIn.noFill(id);
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onRewardAdLoadSuccess(id);
                listener.onRewardAdPreLoadSuccess(id);
            } else {
                listener.onRewardAdLoadError(WindStandIn.noFillError(), id);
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
                listener.onRewardAdPlayStart(id);
            } else {
                listener.onRewardAdPlayError(WindStandIn.notReadyError(), id);
            }
        });
        if (wasReady) {
            // The video plays on the SDK's page for three seconds, then ends and rewards; the
            // page's close button closes it.
            WindStandIn.Page.open(() -> {
                if (listener != null) {
                    listener.onRewardAdClicked(id);
                }
            }, () -> {
                if (listener != null) {
                    listener.onRewardAdClosed(id);
                }
            });
            WindStandIn.later(() -> {
                if (listener != null) {
                    listener.onRewardAdPlayEnd(id);
                    // The reward info passed here is an empty object, while the real SDK's reward
                    // info carries data about the reward.
                    listener.onRewardAdRewarded(new WindRewardInfo(), id);
                }
            }, 3000);
        }
    }
}
