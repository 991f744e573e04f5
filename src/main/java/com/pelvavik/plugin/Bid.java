package com.pelvavik.plugin;

/**
 * Orders bids by price with the highest first.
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
