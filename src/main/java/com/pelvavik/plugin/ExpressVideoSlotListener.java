package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.List;

/**
 * Per-slot express-video callback: the network loader and its ad wrappers report here (VideoAdTask
 * implements it), and the implementer decides what reaches the host's NativeExpressVideoAdListener.
 */
public interface ExpressVideoSlotListener extends CommonListener {
    void onAdLoaded(BaseActivityAd loader, List list);

    void onAdShow(NativeExpressVideoAd ad);

    void onAdClicked(NativeExpressVideoAd ad, View view);

    void onRenderSuccess(NativeExpressVideoAd ad);

    void onRenderFail(NativeExpressVideoAd ad);

    void onVideoAdStartPlay(NativeExpressVideoAd ad);

    void onVideoAdPaused(NativeExpressVideoAd ad);

    void onVideoAdContinuePlay(NativeExpressVideoAd ad);

    void onVideoAdComplete(NativeExpressVideoAd ad);

    void onVideoError(NativeExpressVideoAd ad, int what, String message);

    void onVideoLoad(NativeExpressVideoAd ad);

    void onVideoCached(NativeExpressVideoAd ad);

    void onVideoProgressUpdate(NativeExpressVideoAd ad, long current, long total);
}
