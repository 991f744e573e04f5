/*
 * Maps JadListener callbacks of a JadInterstitialAdapter onto its InterstitialListener. The
 * adapter's listener is read at each event, and the call is skipped while it is null. Errors carry
 * ad type 14 and the SDK's code, but their message is always SDK_NO_AD_MATCH's message instead of
 * the SDK's text. onAdLoadSuccess does nothing, so the adapter is reported as loaded only after
 * rendering.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * 广告事件监听器类，用于处理不同类型广告的事件回调
 */
public class JadInterstitialAdListener implements JadListener {

    /**
     * 广告适配器对象
     */
    public final JadInterstitialAdapter adHolder;

    /**
     * 构造函数，用于创建JadInterstitialAdListener实例
     *
     * @param adHolder 广告适配器对象
     */
    public JadInterstitialAdListener(JadInterstitialAdapter adHolder) {
        // Only the adapter is captured here. Its listener field is read afresh on every callback,
        // so a later change to it is seen.
        this.adHolder = adHolder;
    }

    /**
     * 当广告被点击时回调
     */
    @Override
    public void onAdClicked() {
        // 获取广告监听器对象，即adHolder的listener
        CommonListener listener = this.adHolder.listener;
        if (listener != null) {
            // 如果广告监听器对象不为空，则调用插屏广告监听器的onAdClicked()方法进行回调
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    /**
     * 广告关闭事件回调
     */
    @Override
    public void onAdDismissed() {
        CommonListener listener = this.adHolder.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }

    /**
     * 广告被曝光
     */
    @Override
    public void onAdExposure() {
        // 获取广告监听器对象
        CommonListener listener = this.adHolder.listener;
        // 如果广告监听器不为空，则回调显示广告事件
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }

    /**
     * 广告加载失败时回调
     *
     * @param code 错误码
     * @param message 错误信息
     */
    @Override
    public void onAdLoadFailed(int code, String message) {
        // 获取广告监听器对象
        CommonListener listener = this.adHolder.listener;
        // The SDK's message is replaced, so load and render failures look the same to the caller
        // apart from the code.
        if (listener != null) {
            // 回调错误信息
            ((InterstitialListener) listener).onError(14, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    /**
     * 广告加载成功时回调
     */
    @Override
    public void onAdLoadSuccess() {
    }

    /**
     * 广告渲染失败时回调
     *
     * @param code 广告错误码
     * @param message 广告错误信息
     */
    public void onAdRenderFailed(int code, String message) {
        // 获取广告监听器对象
        CommonListener listener = this.adHolder.listener;
        // A render failure is reported exactly like a load failure: type 14, the SDK's code and
        // SDK_NO_AD_MATCH's message.
        if (listener != null) {
            ((InterstitialListener) listener).onError(14, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }

    }

    /**
     * 广告渲染成功时回调
     *
     * @param view 广告视图
     */
    public void onAdRenderSuccess(View view) {
        CommonListener listener = this.adHolder.listener;
        // The adapter itself is handed over as the loaded ad, at render time rather than at
        // onAdLoadSuccess. The rendered view is not kept.
        if (listener != null) {
            ((InterstitialListener) listener).onAdLoaded(this.adHolder);
        }

    }
}
