package com.pelvavik.plugin;

public interface PriceInfo2 {

    double getAmount();

    int getLevel();
}
