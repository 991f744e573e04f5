/*
 * Relays native express ad events from the ad source to the outer listener held by BatchAdRelay,
 * and gates each event callback on isReady. Loaded ads are prepared by AdDataHelper and then
 * handed to the base class. Shows and clicks are reported through AdHelper, and shows also
 * dispatch an event through AdUtils.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.List;

public class ExpressAdListener extends BatchAdRelay implements NativeExpressCallback {
    public ExpressAdListener(boolean bidding) {
        super(bidding);
    }

    @Override
    public void onAdLoaded(NativeExpressAdBase ad, List ads) {
        // Preparation uses the bidding flag given to the constructor and runs before the base
        // class handles the list.
        AdDataHelper.prepareLoadedAds(ad, ads, this.bidding);
        handleLoadedAds(ads);
    }

    @Override
    public void onRenderFail(NativeExpressAd nativeExpressAd) {
        // Nothing reaches the listener until isReady is true; events that arrive before that are
        // dropped.
        if (isReady()) {
            if (this.listener != null) {
                ((NativeExpressCallback) this.listener).onRenderFail(nativeExpressAd);
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressAd nativeExpressAd) {
        if (isReady()) {
            if (this.listener != null) {
                ((NativeExpressCallback) this.listener).onRenderSuccess(nativeExpressAd);
            }
        }
    }

    @Override
    public void onAdShow(NativeExpressAd nativeExpressAd) {
        if (isReady()) {
            // When shouldSkipReport holds, only the dispatch is sent. The show report and the
            // listener callback are skipped.
            if (AdDataHelper.shouldSkipReport(this.adPool, nativeExpressAd, 1)) {
                reportEvent(nativeExpressAd);
                return;
            }
            // Order: show report, then the listener, then the dispatch.
            AdHelper.reportImpression(AppContext.current, this.adData, AdDataHelper.getReportInfo(nativeExpressAd), this.adPool, nativeExpressAd);
            if (this.listener != null) {
                ((NativeExpressCallback) this.listener).onAdShow(nativeExpressAd);
            }
            reportEvent(nativeExpressAd);
        }
    }

    /**
     * Builds the event arguments: the pool's activity (null without a pool), the ad data, the
     * express view and a fixed 4. Any exception, including one from a null ad, is swallowed.
     */
    public final void reportEvent(NativeExpressAd nativeExpressAd) {
        try {
            Object[] args = new Object[4];
            args[0] = this.adPool != null ? this.adPool.getActivity() : null;
            args[1] = this.adData;
            args[2] = nativeExpressAd.getNativeExpressView();
            args[3] = Integer.valueOf(4);
            AdUtils.dispatchEvent(1, 3, false, new EventLogger(), args);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        // Errors skip the isReady gate and go straight to the base class.
        reportError(type, code, msg);
    }

    @Override
    public void onAdClicked(NativeExpressAd nativeExpressAd, View view) {
        if (isReady()) {
            // The dispatch decision comes from adData before reportClick runs. The click report is
            // sent either way, but onAdClicked reaches the listener only when that decision is
            // true.
            boolean dispatch = AdDataHelper.shouldReportClick(this.adData);
            AdHelper.reportClick(AppContext.current, this.adData, AdDataHelper.getReportInfo(nativeExpressAd), this.adPool, nativeExpressAd);
            if (dispatch && this.listener != null) {
                ((NativeExpressCallback) this.listener).onAdClicked(nativeExpressAd, view);
            }
        }
    }

    @Override
    public void onAdClosed(NativeExpressAd nativeExpressAd) {
        if (isReady()) {
            if (this.listener != null) {
                ((NativeExpressCallback) this.listener).onAdClosed(nativeExpressAd);
            }
        }
    }
}
