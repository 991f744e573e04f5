package com.pelvavik.plugin;

/**
 * Base of every native and native express ad: orders bids by price with the highest first, and
 * carries the price, network and bid-notice members that each network's ad overrides.
 */
public abstract class Bid implements Comparable {

    public int price = 0;

    public double getPrice() {
        return price;
    }

    @Override
    public int compareTo(Object another) {
        Bid item = (Bid) another;
        // The sign is flipped so that 5.0 sorts before 3.0. A null bid compares as equal.
        return (item!=null ? -Double.compare(getSafePrice(), item.getSafePrice()) : 0);
    }

    /**
     * Network code of the ad (2 GDT, 3 CSJ, ...).
     */
    public int getAdType() {
        return 0;
    }

    /**
     * The network's own config code of the ad's loader.
     */
    public int getPlatform() {
        return 0;
    }

    /**
     * The eCPM the network reports for the shown ad; by default the bid price.
     */
    public double getEcpm() {
        return getSafePrice();
    }

    /**
     * The picker tier the ad's loader was filled from (its priority).
     */
    public int getPriority() {
        return 0;
    }

    public int getApiType() {
        return 0;
    }

    public int getSourceType() {
        return 0;
    }

    /**
     * Bid-win notice to the network: the ad's own price and the second price.
     */
    public void setSizeDp(double price, double secondPrice) {
    }

    /**
     * Bid-loss notice to the network: the reason (1 lost the auction) and the winning price.
     */
    public void setSizePx(int reason, int winPrice) {
    }

    public void resume() {
    }

    public double getSafePrice(){
        // A price getter that throws is counted as 0.
        double price = 0;
        try {
            price = getPrice();
        } catch (Throwable e) {
        }
        return price;
    }
}
