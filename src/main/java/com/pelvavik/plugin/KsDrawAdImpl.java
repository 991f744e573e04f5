/*
 * Wraps a KsDrawAd as an express video ad and relays each of its interaction and playback
 * callbacks to the loader's ExpressVideoSlotListener, passing itself as the ad. The constructor
 * installs this object as the SDK's interaction listener. render does no work of its own and
 * reports success at once.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;

public class KsDrawAdImpl extends NativeExpressVideoAdBase implements KsDrawAd.AdInteractionListener {

    public final KsExpressVideoAd owner;

    public final KsDrawAd drawAd;

    public WeakReference<View> drawViewRef;

    public KsDrawAdImpl(KsExpressVideoAd loader, KsDrawAd drawAd) {
        owner = loader;
        this.drawAd = drawAd;
        drawAd.setAdInteractionListener(this);
    }

    @Override
    public int getInteractionType() {
        return KsAdUtils.getInteractionType(drawAd);
    }

    /**
     * Each call asks the SDK for the draw view using the loader's context and replaces the weak
     * reference that onAdClicked reads, so onAdClicked expects this method to have run first.
     */
    public View getNativeExpressView() {
        View drawView = drawAd.getDrawView(owner.context);
        drawViewRef = new WeakReference<View>(drawView);
        return drawView;
    }

    public void onAdClicked() {
        if (owner.listener != null) {
            View view = drawViewRef.get();
            ((ExpressVideoSlotListener) owner.listener).onAdClicked(this, view);
        }
    }

    public void onAdShow() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onAdShow(this);
        }
    }

    public void onVideoPlayEnd() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdComplete(this);
        }
    }

    public void onVideoPlayError() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoError(this, 10, "ks video error");
        }
    }

    public void onVideoPlayPause() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdPaused(this);
        }
    }

    public void onVideoPlayResume() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdContinuePlay(this);
        }
    }

    public void onVideoPlayStart() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onVideoAdStartPlay(this);
        }
    }

    @Override
    public void render() {
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onRenderSuccess(this);
        }
    }
}
