package com.pelvavik.plugin;

/**
 * A bidding candidate: its bid and floor price, and the win and loss notices to its network.
 */
public interface BiddingAd {
    void notifyBidWin(double price, double secondPrice);

    void notifyBidLoss(int reason, int winPrice);

    double getBidPrice();

    double getFloorPrice();
}
