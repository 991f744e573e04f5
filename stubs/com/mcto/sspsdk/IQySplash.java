// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class IQySplash {

    public interface IAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    final String codeId;
    private IAdInteractionListener listener;
    private View view;

    IQySplash(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public View getSplashView() {
        if (view == null) {
            view = QyStandIn.adView(context, () -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
        }
        return view;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
        QyStandIn.later(() -> {
            if (this.listener != null) {
                this.listener.onAdShow();
            }
            // The splash counts down for three seconds, then its time is over.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (this.listener != null) {
                    this.listener.onAdTimeOver();
                }
            }, 3000);
        });
    }
}
