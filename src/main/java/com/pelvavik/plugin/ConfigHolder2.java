package com.pelvavik.plugin;

public class ConfigHolder2 {

    /**
     * 横幅广告实例
     */
    public final BannerAdImpl bannerAd;

    /**
     * ConfigHolder2类构造函数，接收一个BannerAdImpl对象作为参数，用于初始化bannerAd成员变量
     *
     * @param bannerAd BannerAdImpl类实例
     */
    public ConfigHolder2(BannerAdImpl bannerAd) {
        this.bannerAd = bannerAd;
    }
}
