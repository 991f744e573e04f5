package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * Dislike handling for an express ad: any selection removes its view and reports it as a close.
 */
public class TtFeedExpressDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final TtExpressAdImpl ad;

    public TtFeedExpressDislikeCallback(TtExpressAdImpl ad){
        this.ad = ad;
    }

    @Override
    public void onShow() {

    }

    public void onSelected(int position, String value) {
        onSelected(position, value, true);
    }

    @Override
    public void onCancel() {

    }

    public void onRefuse() {

    }

    /**
     * Both the detach and the callback run inside one catch, so a failure in either is swallowed.
     */
    public void onSelected(int position, String value, boolean enforce) {
        try {
            AdUtils.removeFromParent(ad.getNativeExpressView());
            if(ad.holder.listener!=null){
                ((NativeExpressCallback)ad.holder.listener).onAdClosed(ad);
            }
        }catch (Throwable ignored){}
    }
}
