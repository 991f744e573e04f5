package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.List;

/**
 * Per-slot express-video callback: the network loader and its ad wrappers report here (VideoAdTask
 * implements it), and the implementer decides what reaches the host's NativeExpressVideoAdListener.
 */
public interface AdLoadCallback3 extends CommonListener {
    void onAdLoaded(BaseActivityAd loader, List list);

    void onAdShow2(NativeExpressVideoAd ad);

    void onAdClicked2(NativeExpressVideoAd ad, View view);

    void onRenderSuccess2(NativeExpressVideoAd ad);

    void onRenderFail2(NativeExpressVideoAd ad);

    void onVideoAdStartPlay2(NativeExpressVideoAd ad);

    void onVideoAdPaused2(NativeExpressVideoAd ad);

    void onVideoAdContinuePlay2(NativeExpressVideoAd ad);

    void onVideoAdComplete2(NativeExpressVideoAd ad);

    void onVideoError2(NativeExpressVideoAd ad, int what, String message);

    void onVideoLoad2(NativeExpressVideoAd ad);

    void onVideoCached(NativeExpressVideoAd ad);

    void onVideoProgressUpdate2(NativeExpressVideoAd ad, long current, long total);
}
