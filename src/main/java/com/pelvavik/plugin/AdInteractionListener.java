/*
 * Routes a view event on a reward video page: a non-click event notifies the reward callback
 * registered under the page's ad key, and a click event hands the page's config to AdDataHelper
 * for interaction handling.
 */
package com.pelvavik.plugin;

import android.view.View;

/**
 * 广告交互监听器类，用于处理广告点击等事件
 */
public class AdInteractionListener implements ViewClickListener {

    /**
     * 广告持有者对象，用于操作广告相关逻辑
     */
    public final RewardVideoPage owner;

    /**
     * 构造函数，用于初始化广告交互监听器对象
     *
     * @param owner 广告持有者对象
     */
    public AdInteractionListener(RewardVideoPage owner) {
        this.owner = owner;
    }

    /**
     * 视图点击事件处理方法
     *
     * @param view 被点击的视图
     * @param isClick 是否为点击事件
     */
    @Override
    public void onViewClicked(View view, boolean isClick) {
        if (!isClick) {
            // 获取广告对应的RewardVideoCallback对象
            RewardVideoCallback listener = AdHelper.getRewardListener(this.owner.adKey);
            // If no callback is registered for the key, the event is dropped without any other
            // handling.
            if (listener != null) {
                // 调用onAdClicked方法进行广告点击事件处理
                listener.onAdClicked();
            }
        } else {
            // 调用处理广告交互的方法
            AdDataHelper.handleInteraction(this.owner.config);
        }

    }
}
