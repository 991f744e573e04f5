/*
 * Holds one OwnInterstitialAd in a final field that is set once at construction, so other code can
 * pass it around as a single object.
 */
package com.pelvavik.plugin;

public class InterstitialAdRef {

    /**
     * 插屏广告对象
     */
    public final OwnInterstitialAd interstitialAd;

    /**
     * 构造函数，初始化插屏广告对象
     *
     * @param interstitialAd 插屏广告对象
     */
    public InterstitialAdRef(OwnInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
