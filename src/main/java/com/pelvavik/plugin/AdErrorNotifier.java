/*
 * Passes an SDK AdError to the banner listener's target as a BannerCallback error with type 2 and
 * the SDK's code and message, and drops any exception thrown on the way.
 */
package com.pelvavik.plugin;

import com.qq.e.comm.util.AdError;

public class AdErrorNotifier implements Runnable {
    public final GdtBannerListener bannerListener;
    public final AdError error;

    public AdErrorNotifier(GdtBannerListener listener, AdError error) {
        bannerListener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            ((BannerCallback) bannerListener.target.listener).onError(2,
                    error.getErrorCode(),
                    error.getErrorMsg());
        } catch (Exception e) {
        }
    }
}
