package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final TtNativeExpressAdWrapper owner;

    public DislikeCallback(TtNativeExpressAdWrapper ttNativeExpressAd) {
        owner = ttNativeExpressAd;
    }

    public void onCancel() {
    }

    public void onRefuse() {
    }

    /**
     * A chosen dislike reason removes the express view from its parent and reports the close.
     * Errors are ignored, and the enforce flag is not used.
     */
    public void onSelected(int position, String value) {
        onSelected(position, value, true);
    }

    public void onSelected(int position, String value, boolean enforce) {
        try {
            AdUtils.removeFromParent(owner.getNativeExpressView());
            if (owner.owner.listener != null) {
                ((NativeExpressCallback) owner.owner.listener).onAdClosed(owner);
            }
        } catch (Throwable th) {
        }
    }

    public void onShow() {
    }
}
