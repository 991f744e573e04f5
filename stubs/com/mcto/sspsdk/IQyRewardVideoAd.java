// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class IQyRewardVideoAd {

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int code);
    }

    final String codeId;
    private IAdInteractionListener listener;

    IQyRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        View view = QyStandIn.showOver(activity, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        QyStandIn.later(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        // The video plays for three seconds, then completes and its page closes.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        }, 3000);
    }
}
