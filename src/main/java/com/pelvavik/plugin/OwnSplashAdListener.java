package com.pelvavik.plugin;

/**
 * Events of the own-server splash (channel 1): bid loaded, countdown ticks, show, click, close, error.
 */
public interface OwnSplashAdListener {
    void onBidLoaded(BidResult result);

    void onADTick(long millisUntilFinished);

    void onAdShow();

    void onAdClosed();

    void onAdClicked();

    void onError(int code, String message);
}
