/*
 * Holds one BannerAdImpl for BannerAdPresenter, which reads its listener and sets its
 * bannerAdapter through this reference.
 */
package com.pelvavik.plugin;

public class BannerAdRef {

    /**
     * 横幅广告实例
     */
    public final BannerAdImpl bannerAd;

    /**
     * BannerAdRef类构造函数，接收一个BannerAdImpl对象作为参数，用于初始化bannerAd成员变量
     *
     * @param bannerAd BannerAdImpl类实例
     */
    public BannerAdRef(BannerAdImpl bannerAd) {
        this.bannerAd = bannerAd;
    }
}
