// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Every load answers later on the main looper: no fill when the code id contains "nofill".
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Ads are built on the device from the slot in this stub, with no network request, while the
     * SDK asks its ad server for them.
     */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandIn.later(() -> {
            if (StandIn.noFill(slot.codeId)) {
                listener.onError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTFeedAd(context, slot, i));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, slot.adCount, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, slot.adCount, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, 1, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, 1, listener);
    }

    private void loadExpress(AdSlot slot, int count, NativeExpressAdListener listener) {
        StandIn.later(() -> {
            if (StandIn.noFill(slot.codeId)) {
                listener.onError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.later(() -> {
            if (StandIn.noFill(slot.codeId)) {
                listener.onError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.later(() -> {
            if (StandIn.noFill(slot.codeId)) {
                listener.onError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    // Loads and renders: the listener hears of the ad once it is rendered.
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        StandIn.later(() -> {
            if (StandIn.noFill(slot.codeId)) {
                listener.onSplashLoadFail(new CSJAdError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG));
                return;
            }
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        StandIn.later(() -> {
            if (StandIn.noFill(slot.codeId)) {
                listener.onError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
