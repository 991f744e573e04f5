package com.pelvavik.plugin;

/**
 * Sizes can be given in dp as doubles or in pixels as ints.
 */
public interface AdSizeHolder {
    void setSizeDp(double width, double height);

    void setSizePx(int width, int height);

    double getWidth2();

    double getHeight2();
}
