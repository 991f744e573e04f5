// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    TTAppDownloadListener downloadListener;
    TTAdDislike.DislikeInteractionCallback dislikeCallback;
    boolean destroyed;
    private long played;
    private final Runnable tick = this::tick;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        if (view == null && context != null) {
            view = StandIn.adView(context, "Ad", () -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(view, StandIn.INTERACTION_TYPE);
                }
            }, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow(view, StandIn.INTERACTION_TYPE);
                }
                if (videoListener != null) {
                    play();
                }
            });
        }
        return view;
    }

    // A video ad "plays" for StandIn.SHOW_MS once its view is on screen, telling its progress each
    // second; it pauses while the view is off the window and goes on when the view is back.
    private void play() {
        played = 0;
        videoListener.onVideoAdStartPlay();
        StandIn.after(1000, tick);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (played < StandIn.SHOW_MS) {
                    videoListener.onVideoAdContinuePlay();
                    StandIn.after(1000, tick);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (played < StandIn.SHOW_MS) {
                    StandIn.cancel(tick);
                    videoListener.onVideoAdPaused();
                }
            }
        });
    }

    /**
     * The length reported is the fixed StandIn.SHOW_MS in this stub, not the length of the
     * creative's video as in the SDK.
     */
    private void tick() {
        played += 1000;
        videoListener.onProgressUpdate(played, StandIn.SHOW_MS);
        if (played < StandIn.SHOW_MS) {
            StandIn.after(1000, tick);
        } else {
            videoListener.onVideoAdComplete();
        }
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    public void render() {
        StandIn.later(() -> {
            View v = getExpressAdView();
            if (interactionListener == null) {
                return;
            }
            if (destroyed || v == null) {
                interactionListener.onRenderFail(v, "ad destroyed or no context", StandIn.NO_FILL_CODE);
            } else {
                interactionListener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        View v = getExpressAdView();
        if (v != null) {
            StandIn.cover(activity, v);
        }
    }

    public void destroy() {
        destroyed = true;
        played = StandIn.SHOW_MS;
        StandIn.cancel(tick);
        StandIn.remove(view);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
