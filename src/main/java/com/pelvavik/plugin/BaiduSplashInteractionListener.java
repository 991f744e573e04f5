/*
 * Adapts Baidu splash SDK callbacks to the SplashCallback held on the wrapped BaiduSplashAd,
 * casting its listener for each event and skipping the event when that listener is null. The
 * exposed flag is shared by onAdPresent and onAdExposed, so exposure is reported at most once per
 * listener instance. When the ad's versionSupported flag is false, onAdPresent sends that exposure
 * itself, and whichever of the two fires first wins.
 */
package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

/**
 * 百度开屏广告交互监听。
 */
public class BaiduSplashInteractionListener implements SplashInteractionListener {

    public final BaiduSplashAd splashAd;
    /**
     * Set by the first exposure report from either onAdPresent or onAdExposed; any later exposure
     * event is dropped.
     */
    public boolean exposed;

    public BaiduSplashInteractionListener(BaiduSplashAd splashAd) {
        this.splashAd = splashAd;
        this.exposed = false;
    }

    @Override
    public void onADLoaded() {
        if (splashAd.listener != null) {
            ((SplashCallback) splashAd.listener).onSplashLoaded(splashAd);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // Failures report the fixed values 8 and -2 together with the SDK's reason text.
        if (splashAd.listener != null) {
            ((SplashCallback) splashAd.listener).onError(8, -2, reason);
        }
    }

    @Override
    public void onAdPresent() {
        if (splashAd.listener != null) {
            ((SplashCallback) splashAd.listener).onAdShow();
            // 未单独回调曝光时，在展示时补发一次曝光
            if (!splashAd.versionSupported && !exposed) {
                exposed = true;
                if (splashAd.listener != null) {
                    ((SplashCallback) splashAd.listener).onAdExposure();
                }
            }
        }
    }

    @Override
    public void onAdDismissed() {
        if (splashAd.listener != null) {
            ((SplashCallback) splashAd.listener).onAdDismiss();
        }
    }

    @Override
    public void onAdExposed() {
        // 拦截重复曝光
        if (!exposed) {
            exposed = true;
            if (splashAd.listener != null) {
                ((SplashCallback) splashAd.listener).onAdExposure();
            }
        }
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onAdClick() {
        if (splashAd.listener != null) {
            ((SplashCallback) splashAd.listener).onAdClicked();
        }
    }

    @Override
    public void onAdSkip() {
        if (splashAd.listener != null) {
            ((SplashCallback) splashAd.listener).onAdSkip();
        }
    }

    @Override
    public void onLpClosed() {
        // 落地页关闭，本流程不需要处理
    }
}
