// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

import android.content.Context;

public final class IQYNative {

    public interface RewardVideoAdListener {
        void onError(int code);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code);

        void onSplashAdLoad(IQySplash splash);

        void onTimeout();
    }

    public interface BannerAdListener {
        void onError(int code);

        void onBannerAdLoad(IQyBanner banner);
    }

    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    public void loadBannerAd(QyAdSlot slot, BannerAdListener listener) {
        String id = slot.codeId;
        QyStandIn.later(() -> {
            if (QyStandIn.noFill(id)) {
                listener.onError(QyStandIn.NO_FILL_CODE);
            } else {
                listener.onBannerAdLoad(new IQyBanner(context, id));
            }
        });
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        String id = slot.codeId;
        QyStandIn.later(() -> {
            if (QyStandIn.noFill(id)) {
                listener.onError(QyStandIn.NO_FILL_CODE);
            } else {
                listener.onSplashAdLoad(new IQySplash(context, id));
            }
        });
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        String id = slot.codeId;
        QyStandIn.later(() -> {
            if (QyStandIn.noFill(id)) {
                listener.onError(QyStandIn.NO_FILL_CODE);
            } else {
                listener.onRewardVideoAdLoad(new IQyRewardVideoAd(id));
            }
        });
    }
}
