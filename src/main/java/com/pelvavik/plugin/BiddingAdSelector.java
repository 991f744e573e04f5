package com.pelvavik.plugin;

/**
 * Chain node of the bidding tier (type 2). A bid success wins only against the waterfall: when
 * its price is at least the waterfall's price (its loaded ad, or while it is loading the price of
 * the layer it is on), or when the waterfall has failed. floorPrice keeps the waterfall price it
 * beat, for the win notice.
 */
public class BiddingAdSelector extends AbstractAdSelector {
    public double floorPrice = -1;
    public OperationState secondaryState;
    public AdData secondaryInfo;

    @Override
    public void initType() {
        this.type = 2;
    }

    @Override
    public void updateState(OperationState loadState, AdData loadInfo) {
        secondaryState = loadState;
        secondaryInfo = loadInfo;
    }

    @Override
    public Object select() {
        if (result == null) {
            return null;
        }
        if (!result.isSuccess()) {
            return next != null ? next.select() : result;
        }
        double bid = priceOf(result.ad);
        AbstractAdSelector waterfall = next != null && next.type == 1 ? next : null;
        if (waterfall == null) {
            return result;
        }
        AdResult other = waterfall.result;
        if (other != null) {
            if (!other.isSuccess()) {
                return result;
            }
            double price = priceOf(other.ad);
            if (bid >= price) {
                floorPrice = price;
                return result;
            }
            return other;
        }
        if (secondaryState == OperationState.ERROR) {
            return result;
        }
        double layerPrice = secondaryInfo != null ? secondaryInfo.price : -1;
        if (bid >= layerPrice) {
            floorPrice = layerPrice;
            return result;
        }
        // The waterfall's current layer may still pay more: wait for it.
        return null;
    }

    public static double priceOf(Object ad) {
        if (ad instanceof BiddingAd) {
            return ((BiddingAd) ad).getBidPrice();
        }
        return -1;
    }
}
