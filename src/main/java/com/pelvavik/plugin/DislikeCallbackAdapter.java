package com.pelvavik.plugin;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class DislikeCallbackAdapter implements GMDislikeCallback {
    public final GromNativeExpressAd expressAd;

    public DislikeCallbackAdapter(GromNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void onCancel() {
    }

    public void onRefuse() {
    }

    /**
     * On a chosen dislike reason, the express view is detached and the slot listener gets
     * onAdClosed. Any throwable is ignored.
     */
    public void onSelected(int position, String value) {
        try {
            AdUtils.removeFromParent(this.expressAd.getNativeExpressView());
            if (this.expressAd.slot.listener != null) {
                ((NativeExpressCallback) this.expressAd.slot.listener).onAdClosed(this.expressAd);
            }
        } catch (Throwable th) {
        }
    }

    public void onShow() {
    }
}
