/*
 * Relays events from a bid-based splash ad to the owning ExpressContainerAd's listener, casting
 * that listener to SplashCallback for each forwarded event. A loaded bid is stored on the owner
 * and, if a listener exists, priced from the owner's ad data and, unless the owner is destroyed,
 * rendered into the owner's frame with the owner as second argument. Closing delivers dismiss,
 * reports the close through the tracker and destroys the owner.
 */
package com.pelvavik.plugin;

/**
 * Forwards bid-ad events to the owner's listener, which must be a SplashCallback.
 */
public class BidLoadListener implements OwnSplashAdListener {

    public final ExpressContainerAd owner;

    public BidLoadListener(ExpressContainerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onBidLoaded(BidResult bidResult) {
        // The bid is stored even when there is no listener, but then it is neither priced nor
        // rendered.
        owner.expressAd = bidResult;
        if (owner.listener != null) {
            // The cast requires the bid result to be a OwnSplashPresenter. The price is applied
            // only when a listener is present.
            AdHelper.applyEcpm(((OwnSplashPresenter) bidResult).nativeAd, owner.adData);
            if (!owner.destroyed) {
                owner.expressAd.render(owner.adFrame, owner);
            }
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (!owner.destroyed && owner.listener != null) {
            ((SplashCallback) owner.listener).onADTick(millisUntilFinished);
        }
    }

    @Override
    public void onAdShow() {
        // One show produces two calls, onAdShow and then onAdExposure.
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdShow();
            ((SplashCallback) owner.listener).onAdExposure();
        }
    }

    @Override
    public void onAdClosed() {
        // The whole close sequence is skipped once the owner is marked destroyed; otherwise
        // dismiss goes first, then the tracker report if a tracker exists, and destroy comes last.
        if (!owner.destroyed) {
            if (owner.listener != null) {
                ((SplashCallback) owner.listener).onAdDismiss();
            }
            BidResult expressAd = owner.expressAd;
            if (expressAd != null) {
                OwnAdEventTracker tracker = expressAd.getTracker();
                if (tracker != null) {
                    tracker.reportClose();
                }
            }
            owner.destroy();
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdClicked();
        }
    }

    @Override
    public void onError(int adType, String errorMessage) {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onError(1, adType, errorMessage);
        }
    }
}
