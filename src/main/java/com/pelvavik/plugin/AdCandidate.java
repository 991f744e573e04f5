/*
 * Holds the bidding and price state of one ad load attempt and ranks attempts by price. The
 * constructor copies bid price, bidding type and ecpm rate from AdData, takes the floor price only
 * for bidding type 1, then installs a listener. Subclasses supply doLoad and
 * createDefaultListener. run serves as the timeout callback and cancelTimeout stops it. Whenever
 * AdData exists, getAmount and the values built on it (bid price, ecpm, ordering) read
 * AdData.price rather than the bidPrice field.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelvavik.fusionsdk.ads.CommonListener;

public abstract class AdCandidate extends AdBase implements BidPriceSource, BiddingAd, Comparable, Runnable {
    public double bidPrice;
    public int errorCode = -1;
    public int biddingType;
    public double minPrice;
    public double floorPrice;
    public int ecpmRate;
    public int priority;

    public AdCandidate(Context context, AdData adData, CommonListener listener) {
        super(context, adData, listener);
        // setListener2 calls mapListener, or createDefaultListener for a null listener, so
        // subclass overrides of those run here, before the subclass's own field initializers.
        this.setListener2(listener);
        this.bidPrice = 0.0D;
        this.biddingType = -1;
        this.minPrice = -1.0D;
        this.floorPrice = -1.0D;
        this.ecpmRate = -1;
        this.bidPrice = adData.bidPrice;
        this.biddingType = adData.biddingType;
        if (this.biddingType == 1) {
            this.floorPrice = adData.floorPrice;
        }

        this.ecpmRate = adData.ecpmRate;
    }

    public abstract void doLoad();

    public abstract CommonListener createDefaultListener();

    public CommonListener mapListener(CommonListener listener) {
        return null;
    }

    /**
     * Returns this so calls can be chained. Passing null to setListener2 does not leave the
     * listener empty: it installs createDefaultListener's result and an EmptyDownloadListener.
     */
    public AdCandidate reset() {
        AdData data = this.adData;
        if (data != null) {
            SparseArray events = data.reportedEvents;
            if (events != null) {
                events.clear();
            }
            data.adReady = false;
            data.adObject = null;
            data.adView = null;
        }
        this.released = true;
        this.setListener2(null);
        this.setActivity(null);
        return this;
    }

    public void cancelTimeout() {
        // Removes every pending callback and message on handler, not only the timer, so nothing
        // posted there runs afterward.
        this.stopTimer();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Copies config into this candidate's own AdData, and does nothing if either AdData is null.
     * placementId, loadTimeout, priority and floorPrice are not copied. The bidPrice and
     * biddingType fields keep their values while adData.price and adData.biddingType change. The
     * app id also goes to the static AdData.currentAppId, so the last copy wins for every reader.
     */
    public void copyFrom(AdData adData) {
        AdData data = this.adData;
        if (data != null && adData != null) {
            data.reportUrls = adData.reportUrls;
            data.clickUrls = adData.clickUrls;
            data.extraParams = adData.extraParams;
            data.adCount = adData.adCount;
            data.imageWidth = adData.imageWidth;
            data.imageHeight = adData.imageHeight;
            data.videoMuted = adData.videoMuted;
            data.orientation = adData.orientation;
            data.customData = adData.customData;
            data.userId = adData.userId;
            data.sceneId = adData.sceneId;
            data.bidToken = adData.bidToken;
            data.showLimit = adData.showLimit;
            data.clickLimit = adData.clickLimit;
            data.configVersion = adData.configVersion;
            data.cacheTime = adData.cacheTime;
            data.requestInterval = adData.requestInterval;
            data.strategyName = adData.strategyName;
            data.biddingType = adData.biddingType;
            data.groupId = adData.groupId;
            data.experimentId = adData.experimentId;
            data.channelName = adData.channelName;
            data.strategyId = adData.strategyId;
            data.requestId = adData.requestId;
            AdData.currentAppId = data.appId = adData.appId;
            data.price = adData.price;
        }
    }

    public void setListener2(CommonListener listener) {
        synchronized (this) {
            synchronized (this) {
                if (listener != null) {
                    // mapListener returns null in this class, so the given listener is stored
                    // unchanged unless a subclass maps it.
                    CommonListener mappedListener = this.mapListener(listener);
                    if (mappedListener != null) {
                        this.listener = mappedListener;
                    } else {
                        this.listener = listener;
                    }

                    if (listener instanceof AdDownloadListener) {
                        this.setDownloadListener((AdDownloadListener) listener);
                    }
                } else {
                    this.setDownloadListener(new EmptyDownloadListener());
                    this.listener = null;
                    this.listener = this.createDefaultListener();
                }

            }
        }
    }

    @Override
    public int compareTo(Object other) {
        // Sorts by descending price. With this at 3.0 and other at 5.0, Double.compare gives -1,
        // negated to 1, so this sorts after. A null other compares equal, and a non-AdCandidate
        // throws ClassCastException.
        AdCandidate otherAdCandidate = (AdCandidate) other;
        int result = 0;
        if (otherAdCandidate != null) {
            double thisPrice = this.getAmount();
            double otherPrice = otherAdCandidate.getAmount();
            result = -Double.compare(thisPrice, otherPrice);
        }

        return result;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.reset();
    }

    /**
     * Reports the price amount, while getFloorPrice reports the floor price.
     */
    @Override
    public double getBidPrice() {
        return this.getAmount();
    }

    @Override
    public double getFloorPrice() {
        return this.floorPrice;
    }

    // With a configured rate the price is scaled per thousand; otherwise the raw price is used only when enabled
    public int getEcpm() {
        int finalEcpm = 0;
        try {
            if (this.ecpmRate != -1){
                if (this.ecpmRate > 0){
                    // Example: a price of 2.5 and a rate of 400 give 2.5 * 400 / 1000 = 1.0,
                    // truncated to 1. A rate of 0, or any negative rate other than -1, yields 0.
                    finalEcpm = (int) (getPriceValue() * this.ecpmRate / 1000.0);
                }
                else{
                    finalEcpm = 0;
                }

            }else {
                if(SdkConfig.useRawEcpm){
                    finalEcpm = (int) getPriceValue();
                }
            }

        } catch (Throwable e) {
            finalEcpm = 0;
        }

        // Negative results from negative prices are clamped to 0, as is any value after a caught
        // exception.
        return finalEcpm >= 0 ? finalEcpm : 0;
    }

    @Override
    public int getLevel() {
        return this.biddingType;
    }

    @Override
    public void run() {
        this.stopTimer();
        if (!this.isLoaded() && !this.isFailed()) {
            if (this.listener != null) {
                this.listener.onError(this.getAdType(), this.errorCode, "time out ");
            }

        }
    }

    @Override
    public void onExpire() {
        // Only a candidate that never started loading gets the base expiry handling; any other
        // load state triggers a fresh doLoad.
        if (this.loadStatus == OperationState.NONE) {
            super.onExpire();
        } else {
            this.doLoad();
        }

    }

    public double getPriceValue() {
        return this.getAmount();
    }

    public boolean isBidSuccess() {
        // floorPrice stays -1 unless bidding type was 1, so then any non-negative bid succeeds.
        // With a floor of 2.0, a bid of 1.5 fails.
        return this.bidPrice >= 0.0D && this.bidPrice >= this.floorPrice;
    }

    public boolean isRequestValid() {
        AdData data = this.adData;
        // Requires five non-empty strings and a positive configVersion, loadTimeout and priority
        // before the subclass check isValid is consulted.
        boolean result = data != null && !TextUtils.isEmpty(data.placementId) && !TextUtils.isEmpty(data.appId) && !TextUtils.isEmpty(data.requestId) && !TextUtils.isEmpty(data.channelName) && !TextUtils.isEmpty(data.strategyId) && this.adData.configVersion > 0L && this.adData.loadTimeout > 0 && this.adData.priority > 0;
        if (result) {
            result = this.isValid();
        }

        return result;
    }

    @Override
    public double getAmount() {
        return this.adData != null ? this.adData.price : this.bidPrice;
    }

    public void setPriceIfUnset(double price) {
        // Only fills a negative bidPrice with a positive price. Zero or negative input, or an
        // existing non-negative bid, is ignored.
        if (this.bidPrice < 0.0D && price > 0.0D) {
            this.bidPrice = price;
            if (this.adData != null) {
                this.adData.price = price;
            }
        }

    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {

    }

    @Override
    public void notifyBidWin(double price, double secondPrice) {

    }
}
