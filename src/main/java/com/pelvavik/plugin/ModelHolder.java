package com.pelvavik.plugin;

public class ModelHolder {

    /**
     * 插屏广告对象
     */
    public final InterstitialAdImpl model;

    /**
     * 构造函数，初始化插屏广告对象
     *
     * @param model 插屏广告对象
     */
    public ModelHolder(InterstitialAdImpl model) {
        this.model = model;
    }
}
